package com.google.firebase.auth;

/**
 * Stand-in for Firebase auth's account data of one provider.
 */
public interface UserInfo {
    String getProviderId();
}
