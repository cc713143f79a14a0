// Stand-in for Cloud Firestore (not served here): the reads and the gathered writes of a transaction.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore mDb;
    final List<FirebaseFirestore.Write> mWrites = new ArrayList<>();

    Transaction(FirebaseFirestore db) {
        mDb = db;
    }

    /**
     * Reads committed state even after writes were queued, while Firestore requires every read to
     * come before any write.
     */
    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return mDb.snapshot(documentRef.mPath);
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        mWrites.add(FirebaseFirestore.set(documentRef.mPath, data));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value) {
        mWrites.add(FirebaseFirestore.update(documentRef.mPath, field, value));
        return this;
    }

    public Transaction delete(DocumentReference documentRef) {
        mWrites.add(FirebaseFirestore.delete(documentRef.mPath));
        return this;
    }
}
