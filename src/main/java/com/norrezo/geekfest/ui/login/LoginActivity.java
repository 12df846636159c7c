/*
 * Runs the sign-in screen. Google sign-in starts an intent whose result returns through
 * onActivityResult. Facebook sign-in reports to a callback fed by the same method. Both paths turn
 * their token into a credential for firebaseSignIn. On success, firebaseSignIn stores a User built
 * from the Firebase user and replaces the task with MainActivity. The Google client and the
 * Facebook callback are both set up in onCreate, before either button can be pressed.
 */
package com.norrezo.geekfest.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.User;
import com.norrezo.geekfest.ui.main.MainActivity;
import com.norrezo.geekfest.utilities.PreferenceHelper;

import java.util.Arrays;

/**
 * Signs in with Google or Facebook, then with Firebase auth. The signed-in user is stored with
 * PreferenceHelper and the main screen opens; a cancelled or failed sign-in stays here.
 */
public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * This request code marks the Google result; onActivityResult hands every other code to the
     * Facebook callback manager.
     */
    private static final int REQUEST_GOOGLE_SIGN_IN = 102;

    @BindView(R.id.btn_google)
    Button btnGoogle;
    @BindView(R.id.btn_facebook)
    Button btnFacebook;

    /**
     * Auto-managed by this activity, so it connects and disconnects with the activity's lifecycle
     * and reports failures to onConnectionFailed.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Receives the activity results that belong to the Facebook login and passes them on to the
     * registered FacebookCallback.
     */
    CallbackManager mCallbackManager;
    FirebaseAuth mAuth;
    PreferenceHelper mPreferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mAuth = FirebaseAuth.getInstance();
        mPreferenceHelper = new PreferenceHelper(this);

        // The same sign-in options as ProfilePresenter, which signs the user out again.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // The second argument "this" is the connection-failure listener, which is why the activity
        // implements OnConnectionFailedListener.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token string becomes a Firebase credential, so both
                // providers end in the same firebaseSignIn path.
                firebaseSignIn(FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken()));
            }

            @Override
            public void onCancel() {
                // On cancel the user stays on this screen with no message.
                Log.i("LOGIN", "Facebook sign-in cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("LOGIN", "Facebook sign-in failed", error);
            }
        });

        btnGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult with REQUEST_GOOGLE_SIGN_IN.
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), REQUEST_GOOGLE_SIGN_IN);
            }
        });
        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the email and public_profile read permissions; the outcome reaches the
                // FacebookCallback by way of onActivityResult and mCallbackManager.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("email", "public_profile"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed or cancelled Google sign-in is ignored without a message, and the user
            // stays here.
            if (result.isSuccess()) {
                // The ID token exists because the options asked for it with requestIdToken; the
                // access token argument is null.
                firebaseSignIn(GoogleAuthProvider.getCredential(result.getSignInAccount().getIdToken(), null));
            }
        } else {
            // Facebook's login result arrives here, so this call is what triggers the callback's
            // onSuccess, onCancel or onError.
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void firebaseSignIn(AuthCredential credential) {
        // Passing the activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                // On failure the user sees a short toast and stays on this screen.
                if (!task.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                FirebaseUser firebaseUser = task.getResult().getUser();
                // A user without a photo keeps a null image URL, not the text "null";
                // ProfileFragment skips loading a photo when it is null.
                String imgUrl = firebaseUser.getPhotoUrl() == null ? null : firebaseUser.getPhotoUrl().toString();
                // The user is stored before MainActivity starts, so the next screens can read it.
                mPreferenceHelper.setLoggedUser(new User(firebaseUser.getUid(), firebaseUser.getDisplayName(),
                        firebaseUser.getEmail(), imgUrl));

                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so pressing Back does not
                // return to this login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logged; the Google button stays enabled.
        Log.e("LOGIN", "Google API connection failed");
    }
}
