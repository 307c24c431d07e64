/*
 * Guards SimplePool's acquire and release with one shared lock, so different threads never run
 * them on the pool at the same time.
 */
package app.pool

import androidx.core.util.Pools.SimplePool

class SynchronizedPool(int: Int) : SimplePool<Any>(int) {
    val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
