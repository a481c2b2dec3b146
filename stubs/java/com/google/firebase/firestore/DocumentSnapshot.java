// Stand-in for Cloud Firestore (not served here): a document as read from the in-memory store,
// with its id and fields; toObject maps the fields onto a class (no-argument constructor, setters
// or public fields, @PropertyName honoured).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, @Nullable Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : DocumentMapper.deepCopy(data);
    }

    public boolean contains(@NonNull String field) {
        return data != null && DocumentMapper.hasField(data, field);
    }

    /** The field's value (a dotted name reaches into nested maps), or null when absent. */
    @Nullable
    public Object get(@NonNull String field) {
        return data == null ? null : DocumentMapper.deepCopyValue(DocumentMapper.getField(data, field));
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    @Nullable
    public Double getDouble(@NonNull String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.doubleValue();
    }

    @Nullable
    public String getString(@NonNull String field) {
        return (String) get(field);
    }

    @Nullable
    public Boolean getBoolean(@NonNull String field) {
        return (Boolean) get(field);
    }

    /** Null for a document that does not exist. */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : DocumentMapper.toObject(data, valueType);
    }
}
