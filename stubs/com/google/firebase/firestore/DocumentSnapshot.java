// Stand-in for Cloud Firestore (not served here): a copy of one document as it was when read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String mPath;
    /** Null when the document does not exist. */
    final Map<String, Object> mData;

    DocumentSnapshot(String path, Map<String, Object> data) {
        mPath = path;
        mData = data == null ? null : CustomClassMapper.toMap(data);
    }

    public boolean exists() {
        return mData != null;
    }

    public String getId() {
        return mPath.substring(mPath.lastIndexOf('/') + 1);
    }

    /** The value at a field path such as "tags.en", or null when it is missing. */
    public Object get(String field) {
        Object value = mData;
        for (String name : field.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
        }
        return value;
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    public <T> T toObject(Class<T> valueType) {
        return mData == null ? null : CustomClassMapper.toObject(mData, valueType);
    }
}
