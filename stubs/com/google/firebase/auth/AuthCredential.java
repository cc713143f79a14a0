// Stand-in for Firebase Authentication (not served here): the Google account a sign-in is for.
package com.google.firebase.auth;

public class AuthCredential {
    final String mEmail;

    AuthCredential(String email) {
        mEmail = email;
    }
}
