/*
 * Stand-in for Cloud Firestore's FirebaseFirestoreException (see FirebaseFirestore), which the
 * in-memory database never raises.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
