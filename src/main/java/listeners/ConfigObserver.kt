package listeners

/**
 * Marks a screen that observes a remote config load; the loader keeps it as its observer.
 */
interface ConfigObserver
