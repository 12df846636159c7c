/*
 * Drives the profile screen. It reads the cached user from preferences, loads frame URLs once from
 * the database's frame node, and signs out through Google or Facebook and then Firebase. Photo
 * changes and sharing both go through activities started for a result, and onActivityResult routes
 * them by request code. An upload goes to Storage first, its download URL is then written under
 * users/<id>/imgUrl, and only after that write succeeds are the cached user and the view updated.
 */
package com.norrezo.geekfest.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.Frame;
import com.norrezo.geekfest.model.User;
import com.norrezo.geekfest.utilities.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class ProfilePresenter implements ProfileContract.presenter,
        GoogleApiClient.OnConnectionFailedListener {

    Context mContext;
    /**
     * Held as the concrete fragment, not the contract view, because saving the framed photo,
     * startActivityForResult and opening the picker all need the fragment.
     */
    ProfileFragment mView;
    PreferenceHelper mPreferenceHelper;

    GoogleApiClient mGoogleApiClient;
    FirebaseAuth mAuth;
    DatabaseReference mDatabase;
    StorageReference mStorage;

    private List<MediaItem> mMediaSelectedList;

    /**
     * onActivityResult matches these to tell a picker result from a share result, so they must
     * differ.
     */
    private static final int REQUEST_MEDIA = 100;
    private static final int REQUEST_SHARE = 101;

    /**
     * The context must be a FragmentActivity, since enableAutoManage casts it to one. On a new
     * presenter the client field is always null, so the preference helper and the Google client
     * are built on every construction.
     */
    public ProfilePresenter(Context context, ProfileFragment view) {
        this.mContext = context;
        this.mView = view;

        if (mGoogleApiClient == null) {
            mPreferenceHelper = new PreferenceHelper(context);

            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(context.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();

            // Build a GoogleApiClient with access to the Google Sign-In API and the
            // options specified by gso.
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .enableAutoManage((FragmentActivity) context, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

        }
        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mStorage = FirebaseStorage.getInstance().getReferenceFromUrl(context.getString(R.string.firebase_storage_url));
    }

    @Override
    public void loadPhotoFrames() {
        // load photo frames from database
        mDatabase.child("frame").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<Frame> list = new ArrayList<>();
                for (DataSnapshot frameSnapshot : dataSnapshot.getChildren()) {
                    Frame frame = new Frame(frameSnapshot.getValue(String.class));
                    list.add(frame);
                    Log.i("", "Frame Url " + frameSnapshot.getValue(String.class));
                }
                mView.setPhotoFrames(list);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("PROFILE", "Error to get photo frame");
            }
        });
    }

    @Override
    public void loadUserProfile() {
        // The user comes from preferences, not from Firebase; after signOut has stored null, the
        // view receives null.
        User user = mPreferenceHelper.getLoggedUser();
        // show user profile to view
        mView.showUserProfile(user);
    }

    @Override
    public void shareContent(User user) {
        // The framed photo goes out through the file provider and is deleted when the share is
        // cancelled.
        File image;
        try {
            image = mView.saveFramedPhoto("share-" + user.getId() + ".png");
        } catch (IOException e) {
            Log.e("PROFILE", "Error to save the framed photo", e);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // The authority (package name plus .fileprovider) must match the app's declared provider,
        // and the read grant lets the chosen app open the URI.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", image));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started from the fragment with REQUEST_SHARE, so the outcome can be matched in
        // onActivityResult.
        mView.startActivityForResult(Intent.createChooser(intent, mContext.getString(R.string.profile_share)), REQUEST_SHARE);
    }

    @Override
    public void signOut() {
        FirebaseUser user = mAuth.getCurrentUser();
        List<? extends UserInfo> userDetailProvider = user.getProviderData();
        UserInfo userInfo = userDetailProvider.get(1);
        String providerId = userInfo.getProviderId();
        if(providerId.equals("google.com")){
            googleSignOut();
        } else {
            // sign out from facebook
            LoginManager.getInstance().logOut();
        }
        mAuth.signOut();
        mPreferenceHelper.setLoggedUser(null);
        mView.redirectToLogin();

    }

    @Override
    public void disconnectGoogleApi() {
        // Acts only on a connected client, and stops auto-management before disconnecting so the
        // activity's lifecycle no longer drives it.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.stopAutoManage((FragmentActivity) mContext);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void connectingGoogleApi() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void changePhoto() {
        // set option and start media picker
        MediaOptions.Builder builder = new MediaOptions.Builder();
        // Asks the picker for a cropped image with a fixed aspect ratio; the result comes back
        // under REQUEST_MEDIA.
        MediaOptions options = builder.setIsCropped(true).setFixAspectRatio(true).build();
        MediaPickerActivity.open(mView, REQUEST_MEDIA, options);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two request checks are independent. A picker result counts only with RESULT_OK, and
        // each selected item is uploaded separately.
        if (requestCode == REQUEST_MEDIA && resultCode == Activity.RESULT_OK) {
            // try to get media from MediaPicker activity
            mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);

            if (mMediaSelectedList != null) {
                for (MediaItem mediaItem : mMediaSelectedList) {
                    // prepare to upload new photo
                    uploadNewPhoto(mediaItem);
                }
            } else {
                Log.e("PROFILE", "Error to get media, NULL");
            }
        }
        if(requestCode == REQUEST_SHARE){
            // Only a cancelled share deletes the saved image; any other result keeps it.
            if(resultCode == Activity.RESULT_CANCELED){
                mView.deleteImageShared();
            }
        }
    }

    private void uploadNewPhoto(final MediaItem mediaItem) {
        mView.showProgressDialog();
        // The path combines the user id with the current time in milliseconds, so each upload gets
        // its own object. This requires a signed-in Firebase user.
        // reference named after the user id and the current time
        StorageReference photoRef = mStorage.child("images/"+mAuth.getCurrentUser().getUid()+"-"+System.currentTimeMillis());
        // upload process
        UploadTask uploadTask = photoRef.putFile(mediaItem.getUriCropped());
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // Handle unsuccessful uploads
                mView.hideProgressDialog();
                Toast.makeText(mContext, R.string.profile_upload_failed, Toast.LENGTH_SHORT).show();
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // get the url
                final String imgUrl = taskSnapshot.getDownloadUrl().toString();
                final User user = mPreferenceHelper.getLoggedUser();
                // The database key uses the cached user's id, while the storage path uses the
                // Firebase uid.
                mDatabase.child("users").child(user.getId()).child("imgUrl").setValue(imgUrl)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // success callback (database)
                        mView.hideProgressDialog();
                        // The cached user is rewritten with the new URL, so later loadUserProfile
                        // calls show it.
                        user.setImgUrl(imgUrl);
                        mPreferenceHelper.setLoggedUser(user);
                        mView.showNewPhoto(mediaItem);
                    }
                });
            }
        });
    }


    private void googleSignOut() {
        // Google sign-out runs asynchronously and its result is ignored, so signOut goes on to the
        // Firebase sign-out without waiting.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                });
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
