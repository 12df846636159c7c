package com.google.firebase.auth;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Firebase auth's signed-in user. The sign-in stand-ins give the account's e-mail as
 * its token, so the e-mail is read from it and the name is the part before the '@'. The providers
 * are "firebase" at entry 0, then the provider that signed in.
 */
public class FirebaseUser implements UserInfo {

    private final String uid;
    private final String email;
    private final List<UserInfo> providerData;

    FirebaseUser(final String provider, String token) {
        uid = UUID.nameUUIDFromBytes((provider + ":" + token).getBytes(StandardCharsets.UTF_8)).toString();
        email = token;
        providerData = Arrays.asList(this, new UserInfo() {
            @Override
            public String getProviderId() {
                return provider;
            }
        });
    }

    public String getUid() {
        return uid;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    public String getDisplayName() {
        return email.split("@")[0];
    }

    public String getEmail() {
        return email;
    }

    /**
     * The sign-in stand-ins give no photo.
     */
    public Uri getPhotoUrl() {
        return null;
    }
}
