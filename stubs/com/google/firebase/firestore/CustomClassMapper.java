// Stand-in for Cloud Firestore (not served here): turns Java values into stored values (numbers
// widened to Long or Double, lists and maps copied, other objects read through their getters) and
// stored maps back into objects through their setters, or their fields where a class has no setter.
// Properties a class has neither for are skipped, as Firestore does.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CustomClassMapper {

    private CustomClassMapper() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object data) {
        return (Map<String, Object>) serialize(data);
    }

    static Object serialize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        } else if (value instanceof Float) {
            return ((Float) value).doubleValue();
        } else if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(serialize(element));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // A key that is not a String throws ClassCastException here; Firestore also
                // rejects maps with non-string keys, but with its own error.
                map.put((String) entry.getKey(), serialize(entry.getValue()));
            }
            return map;
        }
        // Any other object, a Date or Timestamp included, becomes a map of its getter values here,
        // while Firestore stores dates and timestamps as timestamp values. Public fields without a
        // getter are not read here, though Firestore's mapper reads them. The Exclude and
        // PropertyName annotations are ignored.
        try {
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix > 0 && name.length() > prefix && method.getParameterTypes().length == 0
                        && !Modifier.isStatic(method.getModifiers())
                        && method.getDeclaringClass() != Object.class) {
                    map.put(propertyName(name, prefix), serialize(method.invoke(value)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of " + value.getClass(), e);
        }
        return map;
    }

    /** "getTagID" gives "tagID", "getE_mail" gives "e_mail", "isBlocked" gives "blocked". */
    private static String propertyName(String methodName, int prefix) {
        char[] chars = methodName.substring(prefix).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                setProperty(object, entry.getKey(), entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + type, e);
        }
    }

    private static void setProperty(Object object, String name, Object value) throws ReflectiveOperationException {
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().startsWith("set") && method.getParameterTypes().length == 1
                    && propertyName(method.getName(), 3).equals(name)) {
                method.invoke(object, convert(value, method.getGenericParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)
                        && (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    field.set(object, convert(value, field.getGenericType()));
                    return;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object value, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null) {
            return null;
        } else if (raw == int.class || raw == Integer.class) {
            // Narrowing is unchecked here, so a long outside the int range wraps silently, while
            // Firestore's mapper throws on a value out of the 32-bit range.
            return ((Number) value).intValue();
        } else if (raw == long.class || raw == Long.class) {
            return ((Number) value).longValue();
        } else if (raw == double.class || raw == Double.class) {
            return ((Number) value).doubleValue();
        } else if (List.class.isAssignableFrom(raw)) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(convert(element, typeArgument(type, 0)));
            }
            return list;
        } else if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), typeArgument(type, 1)));
            }
            return map;
        } else if (value instanceof Map && raw != Object.class) {
            return toObject((Map<String, Object>) value, raw);
        }
        return value;
    }

    private static Type typeArgument(Type type, int index) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index]
                : Object.class;
    }
}
