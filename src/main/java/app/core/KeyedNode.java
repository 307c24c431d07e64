/*
 * Base for context elements identified by a Key. fold runs the operation once with the initial
 * value and this element. Key lookup, joining and removal are handed to UiUtils helpers with this
 * element as the receiver.
 */
package app.core;

import air.ltm.Ireadarabic.utilities.UiUtils;

import app.contract.SuspendFunction;

public abstract class KeyedNode implements Element {

    public final Key key;

    public KeyedNode(Key key) {
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <R> R fold(R initial, SuspendFunction operation) {
        return (R) operation.invoke(initial, this);
    }

    @Override
    public Element withKey(Key key) {
        return UiUtils.getElement(this, key);
    }

    @Override
    public final KeyedOperation join(KeyedOperation context) {
        return UiUtils.plusContext(this, context);
    }

    @Override
    public KeyedOperation lookup(Key key) {
        return UiUtils.minusElement(this, key);
    }

    @Override
    public final Key getKey() {
        return key;
    }
}
