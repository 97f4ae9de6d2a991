/*
 * Plain stand-in for Firebase Auth, a sign-in service not rebuilt here: no one is signed in until
 * signInAnonymously() signs in a user with a new id.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser mCurrentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        final FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString());
        mCurrentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        mCurrentUser = null;
    }
}
