// Stand-in for Firebase Authentication (not served here): signs a Google account in for this
// process; the user's uid is derived from the account's email, so it stays the same between
// sign-ins.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth sInstance;
    private FirebaseUser mCurrentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public String getUid() {
        return mCurrentUser == null ? null : mCurrentUser.getUid();
    }

    /**
     * Any credential succeeds at once; Firebase Auth verifies it first.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        mCurrentUser = new FirebaseUser(credential.mEmail);
        FirebaseUser user = mCurrentUser;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        mCurrentUser = null;
    }
}
