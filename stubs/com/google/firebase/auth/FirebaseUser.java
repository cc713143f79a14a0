// Stand-in for Firebase Authentication (not served here): the signed-in user.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private final String mEmail;

    FirebaseUser(String email) {
        mEmail = email;
    }

    public String getUid() {
        return UUID.nameUUIDFromBytes(mEmail.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getEmail() {
        return mEmail;
    }
}
