package app.cache

import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The disk-cache strategies the image loads use: ALL (and CACHE_ALL) keeps both the fetched data
 * and the decoded results; DEFAULT and STANDARD leave the choice to Glide (AUTOMATIC).
 */
object CacheStrategy {
    @JvmField val ALL: DiskCacheStrategy = DiskCacheStrategy.ALL
    @JvmField val CACHE_ALL: DiskCacheStrategy = DiskCacheStrategy.ALL
    @JvmField val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
    @JvmField val STANDARD: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
