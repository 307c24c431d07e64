package app.core;

import app.contract.SuspendFunction;

/**
 * Operations on a keyed context: fold over elements, get, join, remove.
 */
public interface KeyedOperation {

    <R> R fold(R initial, SuspendFunction operation);

    Element withKey(Key key);

    KeyedOperation join(KeyedOperation context);

    KeyedOperation lookup(Key key);
}
