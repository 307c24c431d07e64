package realmproxy;

/**
 * Implemented by the storage proxies of the Realm models: injectObjectContext hands the proxy its
 * object context before a model's state is read.
 */
public interface ModelInitializer {
    void injectObjectContext();
}
