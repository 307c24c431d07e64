/*
 * Holds one shared instance with public connection settings plus a cache store and an executor
 * pool that are created on demand. Each getter checks its field for null, then checks again while
 * holding the class lock, and only then builds the object, so later calls return the stored one.
 */
package app.config;

import callbacks.ExecutorPool;

import cache.CacheStore;

public final class NetworkConfig {
    public static final NetworkConfig INSTANCE = new NetworkConfig();
    public int connectTimeout;
    public CacheStore cache;
    public int readTimeout;
    public ExecutorPool threadPool;
    public String baseUrl;

    // Sets up the shared store once and returns it on every call.
    public final CacheStore getCache() {
        if (this.cache == null) {
            synchronized (NetworkConfig.class) {
                // The second null check matters for a thread that waited on the lock: it then
                // keeps the store another thread just made instead of replacing it.
                if (this.cache == null) {
                    this.cache = new CacheStore();
                }
            }
        }
        return this.cache;
    }

    /**
     * Works like getCache, but builds an ExecutorPool with the argument 4 when the field is still
     * null.
     */
    public final ExecutorPool getThreadPool() {
        if (this.threadPool == null) {
            synchronized (NetworkConfig.class) {
                if (this.threadPool == null) {
                    this.threadPool = new ExecutorPool(4);
                }
            }
        }
        return this.threadPool;
    }
}
