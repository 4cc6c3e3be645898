/*
 * AbstractRandomImpl whose Random is per thread. Each thread that reads random gets its own
 * instance, created on that thread's first access.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandom2 : AbstractRandomImpl() {
    val randomStorage = RandomThreadLocal()

    /**
     * The value is looked up on every access rather than cached, so each call uses the calling
     * thread's generator.
     */
    override val random: Random
        get() = randomStorage.get()

    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue() = Random()
    }
}
