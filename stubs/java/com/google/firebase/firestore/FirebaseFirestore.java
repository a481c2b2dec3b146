// Stand-in for Cloud Firestore (not served here): an in-memory document store. Each collection
// keeps its documents by id (ordered by id, as Firestore orders query results by default); a
// document is a map of field values as Firestore stores them (whole numbers as Long, decimals as
// Double, nested maps and lists). getCollectionData() lets tests read the stored state.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final String AUTO_ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int AUTO_ID_LENGTH = 20;
    private static FirebaseFirestore instance;

    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        if (collectionPath.isEmpty() || collectionPath.contains("//")) {
            throw new IllegalArgumentException("Invalid collection path: " + collectionPath);
        }
        return new CollectionReference(this, collectionPath);
    }

    /**
     * A copy of one collection's documents (id to fields), for tests and checks; empty when the
     * collection has none.
     */
    @NonNull
    public synchronized Map<String, Map<String, Object>> getCollectionData(@NonNull String collectionPath) {
        Map<String, Map<String, Object>> copy = new LinkedHashMap<>();
        TreeMap<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents != null) {
            for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
                copy.put(document.getKey(), DocumentMapper.deepCopy(document.getValue()));
            }
        }
        return copy;
    }

    String newDocumentId() {
        StringBuilder id = new StringBuilder(AUTO_ID_LENGTH);
        for (int i = 0; i < AUTO_ID_LENGTH; i++) {
            id.append(AUTO_ID_CHARS.charAt(random.nextInt(AUTO_ID_CHARS.length())));
        }
        return id.toString();
    }

    synchronized Map<String, Object> read(String collectionPath, String id) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collectionPath);
        Map<String, Object> data = documents == null ? null : documents.get(id);
        return data == null ? null : DocumentMapper.deepCopy(data);
    }

    synchronized void write(String collectionPath, String id, Map<String, Object> data) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new TreeMap<>();
            collections.put(collectionPath, documents);
        }
        documents.put(id, DocumentMapper.deepCopy(data));
    }
}
