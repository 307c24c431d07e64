// Stand-in for Realm's io.realm.DynamicRealm, the schema-level handle given to a RealmMigration. The in-memory stores
// of this stand-in never need migrating (see RealmMigration), so none is ever created.
package io.realm;

public final class DynamicRealm {
    private DynamicRealm() {
    }
}
