package startup;

/**
 * A named state of the application's start.
 */
public final class StartupState {
    public final String name;

    public StartupState(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
