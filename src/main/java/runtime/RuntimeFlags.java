package runtime;

/**
 * Flags read at start; none is set.
 */
public final class RuntimeFlags {
    public static final int FLAGS = 0;

    private RuntimeFlags() {
    }
}
