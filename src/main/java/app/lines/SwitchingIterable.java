/*
 * Hands out an iterator over src, choosing the iterator kind by switchValue.
 */
package app.lines;

import java.util.Iterator;

import app.credential.ViewHierarchyIterator;
import app.view2.IterableSource;
import app.view2.ViewParentIterator;

public final class SwitchingIterable implements IterableSource {
    public final int switchValue;
    public final Object src;

    public SwitchingIterable(int switchValue, Object src) {
        this.switchValue = switchValue;
        this.src = src;
    }

    @Override
    public final Iterator iterator() {
        // 0 gives a LineIterator and 1 a ViewParentIterator, both built on this object. 2 returns
        // src itself cast to Iterator, so each call returns that same object. Any other value
        // gives a ViewHierarchyIterator.
        return switch (switchValue) {
            case 0 -> new LineIterator(this);
            case 1 -> new ViewParentIterator(this);
            default -> switchValue != 2 ? new ViewHierarchyIterator(this) : (Iterator) src;
        };
    }
}
