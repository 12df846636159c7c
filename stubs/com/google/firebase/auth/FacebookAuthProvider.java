package com.google.firebase.auth;

/**
 * Stand-in for Firebase auth's Facebook provider.
 */
public class FacebookAuthProvider {

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
