package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import standin.SignInScreen;

/**
 * Stand-in for Google sign-in. Its sign-in intent opens the stand-in sign-in screen, whose answer
 * names the account by its e-mail; that e-mail is the account's ID token here.
 */
public class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInScreen.class).putExtra(SignInScreen.EXTRA_PROVIDER, "Google");
    }

    /**
     * A cancelled answer carries no account and gives a result that is not a success.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInScreen.EXTRA_ACCOUNT);
        if (email == null) {
            return new GoogleSignInResult(null, new Status(CommonStatusCodes.CANCELED));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(email), new Status(CommonStatusCodes.SUCCESS));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }
}
