package app.view2;

import app.credential.ViewHierarchyIterator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterator implementation for [FilteringSequence] with state tracking
 *
 * State values:
 * - -1: Not computed
 * - 0: Done (no more elements)
 * - 1: Ready (next element available)
 */
public final class FilteringIterator implements Iterator, KMappedMarker {
    /**
     * Underlying iterator from source sequence
     */
    public final Iterator iterator;

    /**
     * Iterator state: -1 = uncomputed, 0 = done, 1 = ready
     */
    public int state = -1;

    /**
     * Cached next element (cleared after consumption)
     */
    public Object nextItem;

    /**
     * Reference to parent FilteringSequence for predicate access
     */
    public final FilteringSequence sequence;

    /**
     * Creates iterator for the given FilteringSequence
     */
    public FilteringIterator(FilteringSequence sequence) {
        // The predicate is read from this sequence on every step, so it runs lazily as items are
        // pulled and not when the iterator is created.
        this.sequence = sequence;
        // Each iterator opens its own traversal of the source, so two iterators over one sequence
        // never share a position.
        this.iterator = new ViewHierarchyIterator(sequence.source);
    }

    /**
     * Advances to next matching element
     *
     * Algorithm:
     * 1. Iterate through source elements
     * 2. Test each element against predicate
     * 3. Return first element that fails the predicate
     * 4. If none found, mark as done
     */
    public void computeNext() {
        // Iterate through source elements
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Check if item should be filtered OUT
            boolean shouldFilter = (Boolean) sequence.predicate.invoke(item);
            // Only items for which the predicate returns false are kept. The Boolean result is
            // unboxed, so a null result throws NullPointerException.
            if (!shouldFilter) {
                // Item doesn't match filter, keep it
                nextItem = item;
                state = 1;
                return;
            }
            // Item matched filter, continue to next
        }
        // No more matching elements
        state = 0;
    }

    /**
     * Returns true if there are more elements
     */
    @Override
    public boolean hasNext() {
        // The next item is computed at most once per element, so repeated hasNext() calls do not
        // skip items.
        if (state == -1) {
            computeNext();
        }
        return state == 1;
    }

    /**
     * Returns next element and advances iterator
     */
    @Override
    public Object next() {
        // next() also works without a preceding hasNext(). Once the state is 0 it stays 0, so
        // every later call keeps throwing.
        if (state == -1) computeNext();
        if (state == 0) throw new NoSuchElementException();

        Object result = nextItem;
        nextItem = null; // Allow GC
        // Without this reset, the following hasNext() would report the item just returned as
        // available again.
        state = -1; // Reset for next iteration
        return result;
    }

    /**
     * Remove operation - not supported (read-only iterator)
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException(
                "Operation is not supported for read-only collection"
        );
    }
}
