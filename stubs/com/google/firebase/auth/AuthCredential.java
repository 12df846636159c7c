package com.google.firebase.auth;

/**
 * Stand-in for Firebase auth's credential: the provider and the token that it gave for the
 * account.
 */
public class AuthCredential {

    private final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }
}
