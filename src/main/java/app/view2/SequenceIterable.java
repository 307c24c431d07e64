package app.view2;

import java.util.Iterator;
import markers.ChildIteratorMarker;
import sources.Collection2;
import sources.CollectionIterator;

/**
 * Iterable adapter over a {@link Collection2}
 */
public final class SequenceIterable implements ChildIteratorMarker, Iterable {
    /**
     * Underlying collection being adapted
     */
    public final Collection2 sequence;

    /**
     * Creates an iterable view of the given collection
     *
     * @param sequence Collection to expose
     */
    public SequenceIterable(Collection2 sequence) {
        this.sequence = sequence;
    }

    /**
     * Creates a fresh iterator for the underlying collection
     *
     * Note: Each call to iterator() creates a new traversal,
     * allowing multiple independent enumerations.
     */
    @Override
    public Iterator iterator() {
        // Each call starts a new enumeration from the beginning of the collection. Iterators
        // returned earlier are unaffected.
        return new CollectionIterator(sequence);
    }
}
