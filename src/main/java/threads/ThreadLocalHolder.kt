package threads

import java.util.Random

/**
 * A per-thread value; kind 4 holds each thread's own Random.
 */
class ThreadLocalHolder(val kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = Random()
}
