// Stand-in for Cloud Firestore (not served here): one in-memory database per process that holds
// documents by path ("users/abc", "verbMate_ESP/cards_tags/tags/enVerbs"), with collections and
// sub-collections, queries, transactions and FieldValue operations, and maps model classes to and
// from documents through their getters, setters and fields. Results come back as play-services
// Tasks, whose listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore sInstance;
    /** Document path to its fields; a write stores new maps and never changes stored ones. */
    private TreeMap<String, Map<String, Object>> mDocuments = new TreeMap<>();

    interface Write {
        void applyTo(Map<String, Map<String, Object>> documents) throws FirebaseFirestoreException;
    }

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseFirestore();
        }
        return sInstance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Runs the function at once; its writes are applied together when it returns, none when it throws. */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        try {
            synchronized (this) {
                Transaction transaction = new Transaction(this);
                // Runs once on the caller's thread, with reads allowed after writes; Firestore
                // runs it in the background, retries on conflict, and fails a read after a write.
                TResult result = updateFunction.apply(transaction);
                commit(transaction.mWrites);
                return Tasks.forResult(result);
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    synchronized DocumentSnapshot snapshot(String path) {
        return new QueryDocumentSnapshot(path, mDocuments.get(path));
    }

    /** The documents directly inside a collection, ordered by id. */
    synchronized List<QueryDocumentSnapshot> children(String collectionPath) {
        List<QueryDocumentSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry
                : mDocuments.subMap(collectionPath + "/", collectionPath + "0").entrySet()) {
            if (entry.getKey().indexOf('/', collectionPath.length() + 1) < 0) {
                children.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    Task<Void> write(Write write) {
        try {
            commit(Collections.singletonList(write));
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** Applies all the writes or, when one fails, none of them. */
    private synchronized void commit(List<Write> writes) throws FirebaseFirestoreException {
        TreeMap<String, Map<String, Object>> documents = new TreeMap<>(mDocuments);
        for (Write write : writes) {
            write.applyTo(documents);
        }
        mDocuments = documents;
    }

    static Write set(String path, Object data) {
        // Null data stores a document that reads as missing; Firestore throws.
        Map<String, Object> fields = CustomClassMapper.toMap(data);
        return documents -> documents.put(path, fields);
    }

    static Write delete(String path) {
        return documents -> documents.remove(path);
    }

    /** Sets one field, a dotted path such as "tags.en" reaching into maps; the document must exist. */
    @SuppressWarnings("unchecked")
    static Write update(String path, String field, Object value) {
        return documents -> {
            if (documents.get(path) == null) {
                throw new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND);
            }
            Map<String, Object> fields = CustomClassMapper.toMap(documents.get(path));
            Map<String, Object> map = fields;
            String[] names = field.split("\\.");
            for (int i = 0; i < names.length - 1; i++) {
                if (!(map.get(names[i]) instanceof Map)) {
                    map.put(names[i], new HashMap<String, Object>());
                }
                map = (Map<String, Object>) map.get(names[i]);
            }
            String last = names[names.length - 1];
            map.put(last, value instanceof FieldValue ? ((FieldValue) value).applyTo(map.get(last))
                    : CustomClassMapper.serialize(value));
            documents.put(path, fields);
        };
    }
}
