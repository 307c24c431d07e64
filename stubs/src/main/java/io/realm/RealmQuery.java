// Stand-in for Realm's io.realm.RealmQuery: a query over the objects of one class in the in-memory store
// (RealmStore), in the order they were saved.
package io.realm;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** The first stored object of the class (the managed instance), or null when none is stored. */
    public E findFirst() {
        realm.checkOpen();
        return realm.store.first(clazz);
    }

    public long count() {
        realm.checkOpen();
        return realm.store.count(clazz);
    }
}
