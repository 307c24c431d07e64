package cache

/**
 * The store of the downloader's records, handed out by NetworkConfig.getCache; the app keeps no
 * record in it.
 */
class CacheStore
