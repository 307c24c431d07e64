package app.cache

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The disk-cache strategies the image loads use: ALL (and CACHE_ALL) keeps both the fetched data
 * and the decoded results; DEFAULT and STANDARD leave the choice to Glide (AUTOMATIC). Each one
 * does what the Glide strategy it is made from does.
 */
class CacheStrategy private constructor(private val base: DiskCacheStrategy) : DiskCacheStrategy() {

    override fun isDataCacheable(dataSource: DataSource): Boolean = base.isDataCacheable(dataSource)

    override fun isResourceCacheable(isFromAlternateCacheKey: Boolean, dataSource: DataSource, encodeStrategy: EncodeStrategy): Boolean =
        base.isResourceCacheable(isFromAlternateCacheKey, dataSource, encodeStrategy)

    override fun decodeCachedResource(): Boolean = base.decodeCachedResource()

    override fun decodeCachedData(): Boolean = base.decodeCachedData()

    companion object {
        @JvmField val ALL = CacheStrategy(DiskCacheStrategy.ALL)
        @JvmField val CACHE_ALL = ALL
        @JvmField val DEFAULT = CacheStrategy(DiskCacheStrategy.AUTOMATIC)
        @JvmField val STANDARD = DEFAULT
    }
}
