// Stand-in for Realm's io.realm.RealmModel (realm-android-library), whose native core can't load on the JVM:
// the marker of the classes that a Realm stores.
package io.realm;

public interface RealmModel {
}
