// Stand-in for Cloud Firestore (not served here): the address of one document and its writes.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    final FirebaseFirestore mDb;
    final String mPath;

    DocumentReference(FirebaseFirestore db, String path) {
        mDb = db;
        mPath = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(mDb, mPath + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(mDb.snapshot(mPath));
    }

    /** Replaces the whole document with the fields of data (a map or a model object). */
    public Task<Void> set(Object data) {
        return mDb.write(FirebaseFirestore.set(mPath, data));
    }

    /** Fails with NOT_FOUND when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        return mDb.write(FirebaseFirestore.update(mPath, field, value));
    }
}
