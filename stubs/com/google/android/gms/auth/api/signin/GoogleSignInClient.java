// Stand-in for Google sign-in (not usable here): the intent that opens the sign-in screen, and
// sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        // Completes at once and clears nothing, unlike the real sign-out.
        return Tasks.forResult(null);
    }
}
