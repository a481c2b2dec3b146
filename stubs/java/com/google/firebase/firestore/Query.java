// Stand-in for Cloud Firestore (not served here): a query over one collection of the in-memory
// store, made of equality filters and an optional limit, answered from the stored documents in
// id order.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final List<String> filterFields;
    private final List<Object> filterValues;
    private final long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.<String>emptyList(), Collections.emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String path, List<String> filterFields,
            List<Object> filterValues, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filterFields = filterFields;
        this.filterValues = filterValues;
        this.limit = limit;
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        List<String> fields = new ArrayList<>(filterFields);
        List<Object> values = new ArrayList<>(filterValues);
        fields.add(field);
        values.add(DocumentMapper.toValue(value));
        return new Query(firestore, path, fields, values, limit);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException(
                    "Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, path, filterFields, filterValues, limit);
    }

    /**
     * The returned task is already complete, unlike Firestore, whose get() finishes later once the
     * query has run.
     */
    @NonNull
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : firestore.getCollectionData(path).entrySet()) {
            if (limit >= 0 && matches.size() >= limit) {
                break;
            }
            if (matches(document.getValue())) {
                matches.add(new DocumentSnapshot(document.getKey(), document.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(matches));
    }

    private boolean matches(Map<String, Object> data) {
        for (int i = 0; i < filterFields.size(); i++) {
            String field = filterFields.get(i);
            // A document lacking the field never matches, not even an equality to null.
            if (!DocumentMapper.hasField(data, field)
                    || !DocumentMapper.valuesEqual(DocumentMapper.getField(data, field), filterValues.get(i))) {
                return false;
            }
        }
        return true;
    }
}
