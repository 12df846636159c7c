package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for Facebook login's result.
 */
public class LoginResult {

    private final AccessToken accessToken;

    /**
     * Takes only the token; the Facebook SDK's result also holds granted and denied permissions.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
