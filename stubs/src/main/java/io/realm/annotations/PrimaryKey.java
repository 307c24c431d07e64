// Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field whose value identifies a stored object, so
// that insertOrUpdate and copyToRealmOrUpdate replace the object of the same key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
