package com.facebook;

/**
 * Stand-in for Facebook login's access token.
 */
public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
