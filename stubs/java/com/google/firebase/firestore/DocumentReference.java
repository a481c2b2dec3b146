// Stand-in for Cloud Firestore (not served here): one document of the in-memory store, read and
// written by id.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getPath() {
        return collectionPath + "/" + id;
    }

    /** Replaces the whole document with the fields of the object. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        firestore.write(collectionPath, id, DocumentMapper.toDocument(data));
        return Tasks.forResult(null);
    }

    /**
     * Changes only the given fields (dotted names reach into nested maps); fails, as Firestore
     * does, when the document does not exist.
     */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> current = firestore.read(collectionPath, id);
            if (current == null) {
                return Tasks.forException(new IllegalStateException(
                        "NOT_FOUND: No document to update: " + getPath()));
            }
            Map<String, Object> updated = new LinkedHashMap<>(current);
            for (Map.Entry<String, Object> field : data.entrySet()) {
                DocumentMapper.setField(updated, field.getKey(), DocumentMapper.toValue(field.getValue()));
            }
            firestore.write(collectionPath, id, updated);
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, firestore.read(collectionPath, id)));
    }
}
