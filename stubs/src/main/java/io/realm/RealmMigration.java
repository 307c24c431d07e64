// Stand-in for Realm's io.realm.RealmMigration, the migration a RealmConfiguration names. The stand-in's stores live in
// memory for one run and start empty, so no store ever needs migrating and migrate is never called.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
