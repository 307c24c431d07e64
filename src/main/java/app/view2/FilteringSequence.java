package app.view2;

import app.auth.NoopListener;
import app.lines.SwitchingIterable;
import java.util.Iterator;

/**
 * Sequence implementation that filters elements based on a predicate
 *
 * Design:
 * - Lazy evaluation: Filtering occurs during iteration, not at construction
 * - Inverted predicate: Filters OUT elements where predicate returns true
 * - Re-iterable: Each call to iterator() creates a fresh traversal
 *
 * @property source Source sequence to filter
 * @property predicate Function that determines which elements to REMOVE
 */
public final class FilteringSequence implements IterableSource {
    /**
     * Source sequence containing all items
     */
    public final SwitchingIterable source;

    /**
     * Filter predicate - returns true for items to EXCLUDE
     * (Semantics: "predicate" actually means "should be filtered out")
     */
    public final NoopListener predicate;

    /**
     * Creates a filtering sequence
     *
     * @param source Input sequence
     * @param predicate Function that returns true for elements to REMOVE
     */
    public FilteringSequence(
            SwitchingIterable source,
            NoopListener predicate
    ) {
        this.source = source;
        // A true result from the predicate removes the item from the output.
        this.predicate = predicate;
    }

    /**
     * Creates a new iterator for this filtered sequence
     *
     * Each call creates an independent traversal starting from the
     * beginning of the source sequence.
     */
    @Override
    public Iterator iterator() {
        // The source is walked again and the predicate is re-run on every traversal. Results are
        // never cached between calls.
        return new FilteringIterator(this);
    }
}
