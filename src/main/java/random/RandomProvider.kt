/*
 * Hands out a Random read from randomHolder, overriding getRandom from ActivityType.
 */
package random

import threads.ThreadLocalHolder
import java.util.Random

class RandomProvider : ActivityType() {
    @JvmField
    val randomHolder = ThreadLocalHolder(4)

    public override fun getRandom(): Random {
        return Random::class.java.cast(randomHolder.get())!!
    }
}
