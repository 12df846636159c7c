package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for Firebase storage, whose buckets live on Google's servers. Each bucket is a folder
 * under the folder that the system property "firebase.storage.dir" names (by default
 * "firebase-storage" in the temporary folder).
 */
public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /**
     * Takes a gs://bucket/path URL.
     */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri url = Uri.parse(fullUrl);
        File folder = new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
        return new StorageReference(new File(folder, url.getAuthority()), url.getPath());
    }
}
