package collections;

import java.util.Collections;
import java.util.List;

/**
 * The one empty, unmodifiable list that empty results share.
 */
public final class EmptyListHolder {
    public static final List EMPTY_LIST = Collections.emptyList();
    public static final List EMPTY = EMPTY_LIST;

    private EmptyListHolder() {
    }
}
