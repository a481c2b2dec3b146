// Stand-in for Cloud Storage for Firebase (not served here): a file store in the app's own files
// directory. Each uploaded object is copied to files/firebase-storage/<path>; its download URL is
// the file's URI.
package com.google.firebase.storage;

import android.content.Context;
import androidx.annotation.NonNull;
import com.google.firebase.FirebaseApp;
import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final Context context;
    private final File root;

    FirebaseStorage(Context context) {
        this.context = context;
        this.root = new File(context.getFilesDir(), "firebase-storage");
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** The root of the store. */
    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    Context getContext() {
        return context;
    }

    File fileOf(String path) {
        return new File(root, path);
    }
}
