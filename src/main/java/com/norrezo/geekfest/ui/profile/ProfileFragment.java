/*
 * Drives the profile tab as the view side of ProfilePresenter. onCreate keeps the activity and
 * creates the presenter. onCreateView wires the buttons to presenter calls and asks for the
 * profile and the frame list. The presenter answers through the view methods: showUserProfile,
 * setPhotoFrames, showNewPhoto, the progress dialog and redirectToLogin. saveFramedPhoto renders
 * the photo container, including the chosen frame overlay, to a cache file that deleteImageShared
 * later removes.
 */
package com.norrezo.geekfest.ui.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.Frame;
import com.norrezo.geekfest.model.User;
import com.norrezo.geekfest.ui.login.LoginActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import vn.tungdx.mediapicker.MediaItem;

/**
 * The profile tab: the signed-in user's photo with a chosen frame over it, the frames to choose
 * from, and buttons to change the photo, share the framed photo and sign out.
 */
public class ProfileFragment extends Fragment implements ProfileContract.view {

    @BindView(R.id.container_photo)
    FrameLayout containerPhoto;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.img_frame)
    ImageView imgFrame;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.container_frames)
    LinearLayout containerFrames;
    @BindView(R.id.btn_change_photo)
    Button btnChangePhoto;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_sign_out)
    Button btnSignOut;
    Unbinder unbinder;
    /**
     * The activity is captured in onCreate and used as the context for Picasso, dialogs, files and
     * intents.
     */
    Activity mAct;
    ProfilePresenter presenter;
    ProgressDialog progressDialog;
    /**
     * Set by showUserProfile and passed to shareContent; it stays null until the profile loads or
     * after sign-out.
     */
    User mUser;
    /**
     * The last file written by saveFramedPhoto, kept so that deleteImageShared can remove it.
     */
    File imageShared;

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = getActivity();
        // The presenter is created once per fragment instance and reused across view recreation.
        presenter = new ProfilePresenter(mAct, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);

        btnChangePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changePhoto();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.shareContent(mUser);
            }
        });
        btnSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.signOut();
            }
        });

        // Both loads run after binding, so their results have views to fill.
        presenter.loadUserProfile();
        presenter.loadPhotoFrames();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connect in onStart and disconnect in onStop, so the Google client is connected only
        // while the fragment is visible.
        presenter.connectingGoogleApi();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.disconnectGoogleApi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the presenter unchanged.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPhotoFrames(ArrayList<Frame> framesItems) {
        // The frames arrive later; the view may have been unbound by then.
        if (containerFrames == null) {
            return;
        }
        // Clearing the container first keeps a repeated call from adding a second set of
        // thumbnails.
        containerFrames.removeAllViews();
        // Each thumbnail is a square whose side is the container's layout height; for example, a
        // container 72 px high gives 72×72 thumbnails.
        int size = containerFrames.getLayoutParams().height;
        // The loop variable is final so that each click listener captures its own frame.
        for (final Frame frame : framesItems) {
            ImageView imgItem = new ImageView(mAct);
            imgItem.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            Picasso.with(mAct).load(frame.getUrl()).into(imgItem);
            imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a thumbnail loads the same image into the overlay, replacing the
                    // frame shown before.
                    Picasso.with(mAct).load(frame.getUrl()).into(imgFrame);
                }
            });
            containerFrames.addView(imgItem);
        }
    }

    @Override
    public void showUserProfile(User user) {
        // No user is stored once signed out.
        mUser = user;
        if (user == null) {
            return;
        }
        tvName.setText(user.getName());
        // With no photo URL, the image view keeps its current content.
        if (user.getImgUrl() != null) {
            Picasso.with(mAct).load(user.getImgUrl()).placeholder(R.drawable.bg_default_details).into(imgPhoto);
        }
    }

    @Override
    public void redirectToLogin() {
        Intent intent = new Intent(mAct, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity, and NEW_TASK allows
        // starting from this context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The host activity is finished so that Back does not return to the signed-out profile.
        mAct.finish();
    }

    @Override
    public void showProgressDialog() {
        // The title is null and the spinner is indeterminate; the dialog is kept so that
        // hideProgressDialog can dismiss it.
        progressDialog = ProgressDialog.show(mAct, null, getString(R.string.profile_uploading), true);
    }

    @Override
    public void hideProgressDialog() {
        // The null check lets hide be called before any dialog has been shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Writes the photo with its frame, as shown, to a PNG file in the cache folder.
     */
    File saveFramedPhoto(String fileName) throws IOException {
        // The bitmap takes the container's current size, so the container must be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(containerPhoto.getWidth(), containerPhoto.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the container renders its children as shown, so the photo and the frame overlay
        // end up in one image.
        containerPhoto.draw(new Canvas(bitmap));
        // The file lives in the app's cache folder; reusing a name overwrites the earlier file.
        imageShared = new File(mAct.getCacheDir(), fileName);
        FileOutputStream out = new FileOutputStream(imageShared);
        try {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The stream is closed even if compress throws, and the exception still propagates.
            out.close();
        }
        return imageShared;
    }

    @Override
    public void deleteImageShared() {
        if (imageShared != null) {
            // The result of delete is ignored, and the field keeps pointing at the file.
            imageShared.delete();
        }
    }

    @Override
    public void showNewPhoto(MediaItem mediaItem) {
        if (imgPhoto != null) {
            // The cropped version of the picked item is shown, not the original.
            Picasso.with(mAct).load(mediaItem.getUriCropped()).into(imgPhoto);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
