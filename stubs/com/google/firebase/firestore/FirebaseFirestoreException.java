// Stand-in for Cloud Firestore (not served here): the error a failed operation reports.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code { NOT_FOUND, ALREADY_EXISTS, ABORTED }

    private final Code mCode;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        mCode = code;
    }

    public Code getCode() {
        return mCode;
    }
}
