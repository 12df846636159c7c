package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import standin.SignInScreen;

/**
 * Stand-in for Facebook login's callback manager, a client of Facebook's sign-in service. It reads
 * the answer of the stand-in sign-in screen, which names the account by its e-mail (the access
 * token here), and tells the registered callback; an answer without an account is a cancel.
 */
public class CallbackManager {

    private FacebookCallback<LoginResult> callback;

    public void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Returns false for a result that is not the login's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE) {
            return false;
        }
        String email = data == null ? null : data.getStringExtra(SignInScreen.EXTRA_ACCOUNT);
        if (resultCode == Activity.RESULT_OK && email != null) {
            AccessToken token = new AccessToken(email);
            LoginManager.getInstance().setAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        } else {
            callback.onCancel();
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
