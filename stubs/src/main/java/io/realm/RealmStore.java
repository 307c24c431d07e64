// Part of the Realm stand-in: takes the place of Realm's native storage core, which can't load on the JVM. One store
// holds the objects saved to one Realm file path, in memory for the run, per class in the order they were saved.
// Saving stores a deep copy (nested model objects and RealmLists included) that becomes the managed object; a write
// transaction holds the store's write lock and keeps copies of the stored objects to roll back to.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    /** Every managed object reachable from the stored ones, rebuilt after each change. */
    private Set<Object> live = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The stored objects and a copy of each as they were when the current write transaction began. */
    private Map<Class<?>, List<RealmModel>> savedTables;
    private Map<RealmModel, RealmModel> savedValues;

    static synchronized RealmStore forPath(String path) {
        return STORES.computeIfAbsent(path, p -> new RealmStore());
    }

    synchronized <E> E first(Class<E> clazz) {
        List<RealmModel> rows = tables.get(clazz);
        return rows == null || rows.isEmpty() ? null : clazz.cast(rows.get(0));
    }

    synchronized long count(Class<?> clazz) {
        List<RealmModel> rows = tables.get(clazz);
        return rows == null ? 0 : rows.size();
    }

    synchronized boolean holds(Object object) {
        return live.contains(object);
    }

    /**
     * Stores a copy of the object, or copies its values into the stored object with the same primary key, and returns
     * the stored object. A stored object given back is returned as it is.
     */
    synchronized <E extends RealmModel> E copyOrUpdate(E object) {
        if (live.contains(object)) {
            return object;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        List<RealmModel> rows = tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        Object keyValue = read(key, object);
        for (RealmModel row : rows) {
            if (Objects.equals(read(key, row), keyValue)) {
                copyFields(object, row, this, new IdentityHashMap<>());
                relink();
                @SuppressWarnings("unchecked") E stored = (E) row;
                return stored;
            }
        }
        @SuppressWarnings("unchecked") E stored = (E) copyObject(object, this, new IdentityHashMap<>());
        rows.add(stored);
        relink();
        return stored;
    }

    synchronized void deleteAll() {
        tables.clear();
        relink();
    }

    void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction on this thread.");
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmModel row : table.getValue()) {
                    savedValues.put(row, (RealmModel) copyObject(row, null, new IdentityHashMap<>()));
                }
            }
        }
    }

    void commitWrite() {
        synchronized (this) {
            savedTables = null;
            savedValues = null;
        }
        writeLock.unlock();
    }

    /** Puts back the stored objects, and their values, as they were when the write transaction began. */
    void cancelWrite() {
        synchronized (this) {
            tables = savedTables;
            for (Map.Entry<RealmModel, RealmModel> saved : savedValues.entrySet()) {
                copyFields(saved.getValue(), saved.getKey(), this, new IdentityHashMap<>());
            }
            savedTables = null;
            savedValues = null;
            relink();
        }
        writeLock.unlock();
    }

    /** Rebuilds the set of managed objects from the stored ones and everything they reach. */
    private void relink() {
        Set<Object> reached = Collections.newSetFromMap(new IdentityHashMap<>());
        for (List<RealmModel> rows : tables.values()) {
            for (RealmModel row : rows) {
                reach(row, reached);
            }
        }
        live = reached;
    }

    /** A deep copy of the object that no store owns. */
    @SuppressWarnings("unchecked")
    static <E> E unmanagedCopy(E object) {
        return (E) copyObject(object, null, new IdentityHashMap<>());
    }

    private static void reach(Object value, Set<Object> reached) {
        if (value instanceof RealmModel) {
            if (!reached.add(value)) {
                return;
            }
            for (Field field : fields(value.getClass())) {
                reach(read(field, value), reached);
            }
        } else if (value instanceof RealmList) {
            for (Object item : (RealmList<?>) value) {
                reach(item, reached);
            }
        }
    }

    /** A new instance of the object's class holding copies of its values; owned by owner (null: unmanaged). */
    private static Object copyObject(Object source, RealmStore owner, Map<Object, Object> copies) {
        Object copy = copies.get(source);
        if (copy != null) {
            return copy;
        }
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            copy = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A model class needs a constructor without arguments: " + source.getClass(), e);
        }
        copies.put(source, copy);
        copyFields(source, copy, owner, copies);
        return copy;
    }

    private static void copyFields(Object source, Object target, RealmStore owner, Map<Object, Object> copies) {
        if (source == target) {
            return;
        }
        copies.put(source, target);
        if (target instanceof RealmObject) {
            ((RealmObject) target).realmStore = owner;
        }
        for (Field field : fields(source.getClass())) {
            write(field, target, copyValue(read(field, source), owner, copies));
        }
    }

    private static Object copyValue(Object value, RealmStore owner, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            return copyObject(value, owner, copies);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyValue(item, owner, copies));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The stored fields of a model class: those of it and its superclasses below RealmObject, less static and transient ones. */
    private static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
