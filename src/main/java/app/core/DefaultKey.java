/*
 * A Key with no state, used through its single shared instance.
 */
package app.core;

public final class DefaultKey implements Key {

    public static final DefaultKey instance = new DefaultKey();
}
