package app.view2;

import app.clicklisteners.AppUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import collections.EmptyListHolder;

/**
 * Utility object for sequence operations
 *
 * Provides terminal operations that consume sequences and produce
 * eager collections.
 */
public abstract class Sequences extends SequenceBase {

    /**
     * Converts an IterableSource to a List
     *
     * Optimizations:
     * - Empty source: Returns the shared empty list (no allocation)
     * - Single-element source: Returns a one-element list
     * - Multi-element source: ArrayList holding all elements
     *
     * @param receiver The sequence to materialize
     * @return List containing all sequence elements
     */
    public static List toList(IterableSource receiver) {
        // The source is iterated exactly once. For a FilteringSequence, the predicate is called
        // once per source item.
        Iterator iterator = receiver.iterator();

        // Fast path: empty sequence
        if (!iterator.hasNext()) {
            return EmptyListHolder.EMPTY_LIST;
        }

        // Fast path: single element
        Object first = iterator.next();
        // This second check tells a single item apart from several without consuming anything
        // beyond the first element.
        if (!iterator.hasNext()) {
            return AppUtils.listOf(first);
        }

        // General case: build ArrayList
        ArrayList result = new ArrayList();
        result.add(first);

        while (iterator.hasNext()) {
            result.add(iterator.next());
        }

        return result;
    }
}
