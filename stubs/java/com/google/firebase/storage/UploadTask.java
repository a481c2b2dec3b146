// Stand-in for Cloud Storage for Firebase (not served here): only the upload's snapshot type. The
// real UploadTask is itself a Task; here putFile returns a Task of this snapshot, which is all
// the callers use.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public final class UploadTask {
    private UploadTask() {
    }

    public static final class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;

        TaskSnapshot(StorageReference storage, long bytesTransferred) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
        }

        @NonNull
        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return bytesTransferred;
        }
    }
}
