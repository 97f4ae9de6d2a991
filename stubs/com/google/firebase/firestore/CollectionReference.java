/*
 * Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore): the query of a whole
 * collection, and its documents by id.
 */
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Long.MAX_VALUE, null);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(mFirestore, mPath, documentPath);
    }
}
