package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's account.
 */
public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /**
     * Always gives the stored token, where Google's gives null unless an ID token was requested.
     */
    public String getIdToken() {
        return idToken;
    }
}
