package startup;

/**
 * The start states; reading one loads this class.
 */
public final class StartupStates {
    public static final StartupState DEFAULT = new StartupState("default");

    private StartupStates() {
    }
}
