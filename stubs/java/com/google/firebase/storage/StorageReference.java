// Stand-in for Cloud Storage for Firebase (not served here): a path in the in-memory bucket.
// putFile reads the whole file behind the Uri and stores it; getDownloadUrl gives the object's
// https download address (with its download token) once it exists, and fails otherwise.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** A reference below this one; leading, trailing and doubled slashes are dropped. */
    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder childPath = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                if (childPath.length() > 0) {
                    childPath.append('/');
                }
                childPath.append(segment);
            }
        }
        return new StorageReference(storage, childPath.toString());
    }

    @NonNull
    public String getPath() {
        return "/" + path;
    }

    @NonNull
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public FirebaseStorage getStorage() {
        return storage;
    }

    @NonNull
    public Task<UploadTask.TaskSnapshot> putFile(@NonNull Uri uri) {
        if (path.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Cannot upload to the root of the bucket"));
        }
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            byte[] bytes;
            try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                if (input == null) {
                    throw new FileNotFoundException("No content for " + uri);
                }
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int read; (read = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, read);
                }
                bytes = output.toByteArray();
            }
            storage.store(path, bytes);
            return Tasks.forResult(new UploadTask.TaskSnapshot(this, bytes.length));
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    @NonNull
    public Task<Uri> getDownloadUrl() {
        if (!storage.exists(path)) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + getPath()));
        }
        Uri url = new Uri.Builder()
                .scheme("https")
                .authority("firebasestorage.googleapis.com")
                .appendPath("v0").appendPath("b").appendPath(storage.bucket())
                .appendPath("o").appendPath(path)
                .appendQueryParameter("alt", "media")
                .appendQueryParameter("token", storage.downloadToken(path))
                .build();
        return Tasks.forResult(url);
    }

    @NonNull
    @Override
    public String toString() {
        return "gs://" + storage.bucket() + getPath();
    }
}
