// Stand-in for Cloud Firestore (not served here): a collection, also the query of all its documents.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path);
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        return new DocumentReference(mDb, mPath + "/" + documentPath);
    }
}
