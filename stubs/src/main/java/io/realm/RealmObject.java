// Stand-in for Realm's io.realm.RealmObject (realm-android-library, whose native core can't load on the JVM): the base
// class of stored model classes. An instance is managed once the in-memory store holds it (RealmStore), and valid
// while unmanaged or still stored.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this instance, or null while unmanaged. Transient, so Gson and copies skip it. */
    transient RealmStore realmStore;

    public final boolean isManaged() {
        return realmStore != null;
    }

    public final boolean isValid() {
        return realmStore == null || realmStore.holds(this);
    }
}
