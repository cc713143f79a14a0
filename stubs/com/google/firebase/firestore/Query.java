// Stand-in for Cloud Firestore (not served here): filters, order, cursor and limit over the
// documents of one collection, compared by Firestore's order of value types.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore mDb;
    final String mPath;
    private List<Predicate<DocumentSnapshot>> mFilters = new ArrayList<>();
    private List<String> mOrderFields = new ArrayList<>();
    private List<Direction> mDirections = new ArrayList<>();
    private DocumentSnapshot mStartAfter;
    private long mLimit = -1;

    Query(FirebaseFirestore db, String path) {
        mDb = db;
        mPath = path;
    }

    private Query copy() {
        Query query = new Query(mDb, mPath);
        query.mFilters = new ArrayList<>(mFilters);
        query.mOrderFields = new ArrayList<>(mOrderFields);
        query.mDirections = new ArrayList<>(mDirections);
        query.mStartAfter = mStartAfter;
        query.mLimit = mLimit;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Object wanted = CustomClassMapper.serialize(value);
        Query query = copy();
        // A field that holds null is skipped like a missing one, while Firestore's whereEqualTo
        // with null matches fields that hold null.
        query.mFilters.add(doc -> doc.get(field) != null && compareValues(doc.get(field), wanted) == 0);
        return query;
    }

    public Query whereArrayContains(String field, Object value) {
        Object wanted = CustomClassMapper.serialize(value);
        Query query = copy();
        query.mFilters.add(doc -> doc.get(field) instanceof List && ((List<?>) doc.get(field)).contains(wanted));
        return query;
    }

    /** As in Firestore, documents without the field are left out. */
    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.mFilters.add(doc -> doc.get(field) != null);
        query.mOrderFields.add(field);
        query.mDirections.add(direction);
        return query;
    }

    /**
     * Any limit is accepted here: 0 returns nothing and a negative limit means none, while
     * Firestore throws for a limit that is not positive.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.mLimit = limit;
        return query;
    }

    /** Starts after the given document's place in this query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        Query query = copy();
        query.mStartAfter = snapshot;
        return query;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (QueryDocumentSnapshot doc : mDb.children(mPath)) {
            if (mFilters.stream().allMatch(filter -> filter.test(doc))) {
                found.add(doc);
            }
        }
        found.sort(this::compareDocuments);
        if (mStartAfter != null) {
            found.removeIf(doc -> compareDocuments(doc, mStartAfter) <= 0);
        }
        if (mLimit >= 0 && found.size() > mLimit) {
            found = new ArrayList<>(found.subList(0, (int) mLimit));
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }

    /** By the order fields, then by document id in the direction of the last one. */
    private int compareDocuments(DocumentSnapshot a, DocumentSnapshot b) {
        Direction direction = Direction.ASCENDING;
        for (int i = 0; i < mOrderFields.size(); i++) {
            direction = mDirections.get(i);
            int result = compareValues(a.get(mOrderFields.get(i)), b.get(mOrderFields.get(i)));
            if (result != 0) {
                return direction == Direction.ASCENDING ? result : -result;
            }
        }
        int result = a.getId().compareTo(b.getId());
        return direction == Direction.ASCENDING ? result : -result;
    }

    private static int compareValues(Object a, Object b) {
        int byType = Integer.compare(typeOrder(a), typeOrder(b));
        if (byType != 0) {
            return byType;
        } else if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        } else if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        // Unequal lists or maps compare as 1 both ways round, while Firestore orders arrays
        // element by element and maps by their entries.
        return a == null || a.equals(b) ? 0 : 1;
    }

    private static int typeOrder(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 4;
        if (value instanceof List) return 9;
        return 10;
    }
}
