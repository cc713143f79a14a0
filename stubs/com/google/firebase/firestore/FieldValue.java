// Stand-in for Cloud Firestore (not served here): operations on a field's current value, applied
// when the write is.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

public final class FieldValue {
    private final UnaryOperator<Object> mOperation;

    private FieldValue(UnaryOperator<Object> operation) {
        mOperation = operation;
    }

    /**
     * Only update applies it; in set data a FieldValue becomes an empty map, unlike Firestore,
     * which applies it.
     */
    Object applyTo(Object current) {
        return mOperation.apply(current);
    }

    /** Adds to a number; a missing or non-number field becomes the operand. */
    public static FieldValue increment(long l) {
        return new FieldValue(current -> {
            if (current instanceof Double) {
                return (Double) current + l;
            }
            return current instanceof Number ? ((Number) current).longValue() + l : l;
        });
    }

    /** Adds each element not yet in the array; a missing or non-array field becomes the elements. */
    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(current -> {
            List<Object> array = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
            for (Object element : elements) {
                Object value = CustomClassMapper.serialize(element);
                if (!array.contains(value)) {
                    array.add(value);
                }
            }
            return array;
        });
    }

    /** Removes every instance of each element; a missing or non-array field becomes empty. */
    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(current -> {
            List<Object> array = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
            array.removeAll((List<?>) CustomClassMapper.serialize(Arrays.asList(elements)));
            return array;
        });
    }
}
