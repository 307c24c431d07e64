package touch;

/**
 * The state of the last touch on the onboarding pages; 0 until one is recorded.
 */
public final class TouchState {
    public static int value;

    private TouchState() {
    }
}
