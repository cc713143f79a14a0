// Stand-in for Firebase Authentication (not served here): makes a credential from a Google ID
// token, which in the Google sign-in stand-in is the account's email.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
