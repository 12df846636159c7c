package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

import standin.SignInScreen;

/**
 * Stand-in for Facebook login, a client of Facebook's sign-in service: login opens the stand-in
 * sign-in screen for a result, and logOut forgets the access token.
 */
public class LoginManager {

    public static final int REQUEST_CODE = 0xface;

    private static LoginManager instance;

    private AccessToken accessToken;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setCallback(callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, SignInScreen.class)
                .putExtra(SignInScreen.EXTRA_PROVIDER, "Facebook"), REQUEST_CODE);
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void logOut() {
        accessToken = null;
    }
}
