// Stand-in for Firebase's com.google.firebase.database.DataSnapshot: the value at a location of the in-memory
// database (FirebaseDatabase) at one moment. getValue() gives it as Firebase does (a map of children as a HashMap,
// or an ArrayList when its keys are the indexes 0..n of a list); getValue(Class) and getValue(GenericTypeIndicator)
// convert it to the class or type through Gson (a number in an Object field as Long when whole, else Double).
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference reference;
    private final Object value;

    DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    /** The value as String, Boolean, Long, Double, HashMap or ArrayList; null when nothing is stored here. */
    public Object getValue() {
        return plain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return convert(valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        Type type = t.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + type);
        }
        return convert(((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    /** A snapshot of each child, ordered by key as Firebase orders them (integer keys first, by value). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            List<String> keys = new ArrayList<>();
            for (Object key : map.keySet()) {
                keys.add((String) key);
            }
            keys.sort(DataSnapshot::compareKeys);
            for (String key : keys) {
                children.add(new DataSnapshot(reference.child(key), map.get(key)));
            }
        }
        return children;
    }

    public DatabaseReference getRef() {
        return reference;
    }

    private <T> T convert(Type type) {
        if (value == null) {
            return null;
        }
        try {
            return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(plain(value)), type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert a value of " + reference.path + " to " + type, e);
        }
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        int maxIndex = -1;
        for (Object key : map.keySet()) {
            Integer index = index((String) key);
            if (index == null || index < 0) {
                maxIndex = Integer.MAX_VALUE;
                break;
            }
            maxIndex = Math.max(maxIndex, index);
        }
        if (maxIndex < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= maxIndex; i++) {
                list.add(plain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put((String) entry.getKey(), plain(entry.getValue()));
        }
        return copy;
    }

    private static int compareKeys(String a, String b) {
        Integer ia = index(a);
        Integer ib = index(b);
        if (ia != null && ib != null) {
            return Integer.compare(ia, ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    /** The key as a 32-bit integer when it is written as one ("0", "-7", "12"; not "007"), else null. */
    private static Integer index(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) {
            return null;
        }
        long n = Long.parseLong(key);
        return n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE ? (int) n : null;
    }
}
