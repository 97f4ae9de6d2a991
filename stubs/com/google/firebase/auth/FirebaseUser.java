/*
 * Plain stand-in for Firebase Auth's FirebaseUser (see FirebaseAuth).
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String mUid;

    FirebaseUser(String uid) {
        mUid = uid;
    }

    public String getUid() {
        return mUid;
    }
}
