// Stand-in for Cloud Storage for Firebase (not served here): a path in the file store of
// FirebaseStorage. putFile copies the content behind the URI there; getDownloadUrl answers the
// stored file's URI, or fails while nothing is stored at the path.
package com.google.firebase.storage;

import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        if (pathString.isEmpty()) {
            throw new IllegalArgumentException("Invalid path: " + pathString);
        }
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Stores the content behind the URI at this path; the task fails when it can't be read. */
    @NonNull
    public Task<StorageReference> putFile(@NonNull Uri uri) {
        File target = storage.fileOf(path);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return Tasks.forException(new IOException("Cannot create " + parent));
        }
        try (InputStream in = storage.getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return Tasks.forException(new FileNotFoundException(uri.toString()));
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(this);
    }

    @NonNull
    public Task<Uri> getDownloadUrl() {
        File file = storage.fileOf(path);
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }
}
