// Stand-in for Cloud Storage for Firebase (not served here): keeps uploaded files in memory by
// path. Files are read through the default FirebaseApp's ContentResolver, so FirebaseApp must be
// initialised, as with the real library. getStoredBytes()/getStoredPaths() let tests read the
// stored state.
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseStorage {
    private static final String DEFAULT_BUCKET = "local-bucket";
    private static FirebaseStorage instance;

    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Map<String, String> downloadTokens = new LinkedHashMap<>();

    FirebaseStorage() {
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The root of the bucket. */
    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    @Nullable
    public synchronized byte[] getStoredBytes(@NonNull String path) {
        byte[] bytes = objects.get(path);
        return bytes == null ? null : bytes.clone();
    }

    @NonNull
    public synchronized List<String> getStoredPaths() {
        return new ArrayList<>(objects.keySet());
    }

    /** The bucket named in the FirebaseApp options, or a local name when there is none. */
    String bucket() {
        try {
            String bucket = com.google.firebase.FirebaseApp.getInstance().getOptions().getStorageBucket();
            return bucket == null || bucket.isEmpty() ? DEFAULT_BUCKET : bucket;
        } catch (IllegalStateException noApp) {
            return DEFAULT_BUCKET;
        }
    }

    synchronized void store(String path, byte[] bytes) {
        objects.put(path, bytes.clone());
        downloadTokens.put(path, UUID.randomUUID().toString());
    }

    synchronized boolean exists(String path) {
        return objects.containsKey(path);
    }

    synchronized String downloadToken(String path) {
        return downloadTokens.get(path);
    }
}
