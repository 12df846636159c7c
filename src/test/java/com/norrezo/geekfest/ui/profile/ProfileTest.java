/*
 * Tests the profile tab for a signed-in user. openProfile signs in with a Google or Facebook
 * credential, stores a matching User in preferences, seeds two photo frames and opens the tab.
 * changePhoto runs the pick and crop flow with a local image. The tests check the shown name and
 * one view per frame, that a changed photo is uploaded under the user id with its URL stored, and
 * that a failing upload closes the progress dialog with a toast and stores no URL. They also check
 * that a shared photo's cache file is deleted when the share is cancelled, and that sign-out works
 * for both providers.
 */
package com.norrezo.geekfest.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.norrezo.geekfest.AppCase;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.User;
import com.norrezo.geekfest.ui.login.LoginActivity;
import com.norrezo.geekfest.ui.main.MainActivity;
import com.norrezo.geekfest.utilities.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppCase {

    /**
     * Set by openProfile so tests can compare upload names and ids with the signed-in user.
     */
    private FirebaseUser firebaseUser;

    /**
     * Signs in as the login screen does and opens the profile tab.
     */
    private MainActivity openProfile(AuthCredential credential) {
        // getResult is read straight away without waiting, so this relies on the sign-in task
        // having completed by then.
        firebaseUser = FirebaseAuth.getInstance().signInWithCredential(credential).getResult().getUser();
        // The image URL starts as null, so the upload tests can see it set or left unset.
        new PreferenceHelper(context).setLoggedUser(new User(firebaseUser.getUid(), "Ada", firebaseUser.getEmail(), null));
        // Two frame entries, so the profile must build exactly two frame views.
        database.child("frame").child("f1").setValue("file:///frames/one.png");
        database.child("frame").child("f2").setValue("file:///frames/two.png");
        MainActivity activity = startMain();
        tab(activity, R.id.tab_profile);
        return activity;
    }

    @Test
    public void showsTheUserAndThePhotoFrames() {
        MainActivity activity = openProfile(GoogleAuthProvider.getCredential("ada@example.com", null));
        assertEquals("Ada", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.container_frames)).getChildCount());
    }

    /**
     * Picks and crops an image as the user does.
     */
    private void changePhoto(MainActivity activity) {
        activity.findViewById(R.id.btn_change_photo).performClick();
        // The profile's button starts the picker for a result, and the picker is then built from
        // that same intent.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick).setup().get();
        ShadowActivity pickerShadow = shadowOf(picker);
        Uri image = Uri.fromFile(new File("src/main/res/drawable/bg_default_details.png").getAbsoluteFile());
        // The picker starts one more activity for a result; answering it with the image as data
        // lets the picker set its own result.
        pickerShadow.receiveResult(pickerShadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        // The picker's result is delivered back to the profile under the original pick intent, as
        // the system would deliver it.
        shadowOf(activity).receiveResult(pick, pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        idle();
    }

    @Test
    public void changedPhotoIsCroppedUploadedAndStored() {
        MainActivity activity = openProfile(GoogleAuthProvider.getCredential("ada@example.com", null));
        changePhoto(activity);

        // Uploads land under the storage folder set in AppCase, in the bucket's images path, and
        // exactly one file must exist.
        File[] uploads = new File(folder.getRoot(), "geekfest.appspot.com/images").listFiles();
        assertEquals(1, uploads.length);
        // The upload's file name must begin with the user id and a dash, e.g. uid u1 gives a name
        // beginning u1-.
        assertTrue(uploads[0].getName().startsWith(firebaseUser.getUid() + "-"));
        assertEquals(Uri.fromFile(uploads[0]).toString(), new PreferenceHelper(activity).getLoggedUser().getImgUrl());
    }

    @Test
    public void failedUploadClosesTheProgressAndSaysSo() throws Exception {
        // This overrides the folder set in AppCase with a plain file as the storage path, which
        // the test expects to make the upload fail.
        System.setProperty("firebase.storage.dir", folder.newFile().getPath());
        MainActivity activity = openProfile(GoogleAuthProvider.getCredential("ada@example.com", null));
        changePhoto(activity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.profile_upload_failed), ShadowToast.getTextOfLatestToast());
        assertNull(new PreferenceHelper(activity).getLoggedUser().getImgUrl());
    }

    @Test
    public void sharedPhotoIsDeletedWhenTheShareIsCancelled() {
        MainActivity activity = openProfile(GoogleAuthProvider.getCredential("ada@example.com", null));
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser wraps the send intent, and the last segment of its stream URI names the file
        // in the cache directory.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File shared = new File(activity.getCacheDir(), stream.getLastPathSegment());
        // The photo must already be written before sharing, so the file is non-empty.
        assertTrue(shared.length() > 0);

        // A cancelled chooser result must delete that file.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertFalse(shared.exists());
    }

    @Test
    public void signOutOfEitherProviderOpensLogin() {
        AuthCredential[] credentials = {GoogleAuthProvider.getCredential("ada@example.com", null),
                FacebookAuthProvider.getCredential("ada@example.com")};
        // Both credentials carry the same email, and each pass signs in again through openProfile
        // and starts a new MainActivity.
        for (AuthCredential credential : credentials) {
            MainActivity activity = openProfile(credential);
            activity.findViewById(R.id.btn_sign_out).performClick();
            idle();
            // Sign-out must clear both the auth user and the stored user, and then open
            // LoginActivity.
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            assertNull(new PreferenceHelper(activity).getLoggedUser());
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
