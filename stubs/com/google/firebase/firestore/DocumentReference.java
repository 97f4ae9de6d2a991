/*
 * Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore): writes one document.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore mFirestore;
    private final String mCollectionPath;
    private final String mId;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        mFirestore = firestore;
        mCollectionPath = collectionPath;
        mId = id;
    }

    /**
     * Unlike Firestore, this writes and notifies listeners at once and returns a finished task.
     */
    public Task<Void> set(Map<String, Object> data) {
        mFirestore.write(mCollectionPath, mId, data);
        return Tasks.forResult(null);
    }
}
