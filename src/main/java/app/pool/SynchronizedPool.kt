package app.pool

import pools.ObjectPool

class SynchronizedPool(int: Int) : ObjectPool(int) {
    /**
     * acquire and release share this lock, so callers never touch the pool concurrently.
     */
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
