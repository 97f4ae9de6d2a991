/*
 * Stand-in for Cloud Firestore's QuerySnapshot (see FirebaseFirestore): a query's documents.
 */
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {

    private final List<DocumentSnapshot> mDocuments;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        mDocuments = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return mDocuments;
    }
}
