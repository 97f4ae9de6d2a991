/*
 * Stand-in for Cloud Firestore, which is not served here: a small working in-memory database of
 * collections of documents, each kept in document id order. Writes reach the snapshot listeners of
 * their collection at once. Only the members that the project calls.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, TreeMap<String, Map<String, Object>>> mCollections = new HashMap<>();
    private final Map<String, List<Runnable>> mListeners = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    TreeMap<String, Map<String, Object>> documents(String collectionPath) {
        return mCollections.computeIfAbsent(collectionPath, path -> new TreeMap<>());
    }

    List<Runnable> listeners(String collectionPath) {
        return mListeners.computeIfAbsent(collectionPath, path -> new ArrayList<>());
    }

    void write(String collectionPath, String id, Map<String, Object> data) {
        documents(collectionPath).put(id, new HashMap<>(data));
        for (Runnable listener : new ArrayList<>(listeners(collectionPath))) {
            listener.run();
        }
    }
}
