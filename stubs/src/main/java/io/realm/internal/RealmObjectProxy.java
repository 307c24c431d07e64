// Stand-in for Realm's io.realm.internal.RealmObjectProxy, the interface of the proxy subclasses that Realm's
// annotation processor generates. That processor can't run here and the in-memory stand-in stores plain instances,
// so no object implements it; model classes only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
