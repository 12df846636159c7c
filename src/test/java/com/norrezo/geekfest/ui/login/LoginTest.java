/*
 * Tests the login screen for both sign-in buttons. signIn builds LoginActivity, taps a button and
 * checks that the sign-in screen was started for a result, then feeds back a result code and an
 * optional account email and idles. The tests then check the signed-in user, the user stored in
 * preferences, the start of MainActivity and that the login screen finishes. For a cancelled
 * result they check instead that nothing was stored and the screen stays open.
 */
package com.norrezo.geekfest.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norrezo.geekfest.AppCase;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.User;
import com.norrezo.geekfest.ui.main.MainActivity;
import com.norrezo.geekfest.utilities.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.SignInScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppCase {

    /**
     * Taps the button and answers the sign-in screen that it opens.
     */
    private LoginActivity signIn(int button, int resultCode, String email) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent screen = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SignInScreen.class.getName(), screen.getComponent().getClassName());
        // A null email sends no data intent, as a cancelled screen returns.
        shadow.receiveResult(screen, resultCode, email == null ? null : new Intent().putExtra(SignInScreen.EXTRA_ACCOUNT, email));
        idle();
        return activity;
    }

    @Test
    public void signingInStoresTheUserAndOpensTheMainScreen() {
        // Each row pairs a provider id with the email answered for the button at the same index in
        // buttons.
        String[][] providers = {{"google.com", "ada@example.com"}, {"facebook.com", "bob@example.com"}};
        int[] buttons = {R.id.btn_google, R.id.btn_facebook};
        for (int i = 0; i < 2; i++) {
            LoginActivity activity = signIn(buttons[i], Activity.RESULT_OK, providers[i][1]);
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // Index 1 of the provider data is read as the linked provider, with index 0 being
            // Firebase's own entry.
            assertEquals(providers[i][0], firebaseUser.getProviderData().get(1).getProviderId());
            User user = new PreferenceHelper(activity).getLoggedUser();
            assertEquals(firebaseUser.getUid(), user.getId());
            assertEquals(providers[i][1].split("@")[0], user.getName());
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void cancelledSignInStaysOnTheLoginScreen() {
        LoginActivity activity = signIn(R.id.btn_google, Activity.RESULT_CANCELED, null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(new PreferenceHelper(activity).getLoggedUser());
        assertFalse(activity.isFinishing());
    }
}
