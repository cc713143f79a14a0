// Stand-in for Google sign-in (not usable here): the account chosen on the sign-in screen; its ID
// token is its email, which the Firebase Auth stand-in signs in.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
    private final String mEmail;

    public GoogleSignInAccount(String email) {
        mEmail = email;
    }

    public String getIdToken() {
        return mEmail;
    }
}
