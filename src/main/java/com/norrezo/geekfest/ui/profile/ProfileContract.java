/*
 * Splits the profile screen in two: the presenter loads frames and the user, shares, signs out,
 * manages the Google connection and photo changes, while the view shows results, toggles progress
 * and removes the shared image.
 */
package com.norrezo.geekfest.ui.profile;

import android.content.Intent;

import com.norrezo.geekfest.model.Frame;
import com.norrezo.geekfest.model.User;

import java.util.ArrayList;

import vn.tungdx.mediapicker.MediaItem;

public interface ProfileContract {
    interface view{
        void setPhotoFrames(ArrayList<Frame> framesItems);
        void showUserProfile(User user);
        void redirectToLogin();
        void showProgressDialog();
        void hideProgressDialog();
        void deleteImageShared();
        void showNewPhoto(MediaItem mediaItem);
    }
    interface presenter{
        void loadPhotoFrames();
        void loadUserProfile();
        void shareContent(User user);
        void signOut();
        void disconnectGoogleApi();
        void connectingGoogleApi();
        void changePhoto();
        /**
         * Takes the fragment's activity results, so the presenter can handle the picker and share
         * requests it started.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
