/*
 * Adapts a java.util.Random, supplied by subclasses, to AbstractRandom.
 */
package app.random

import java.util.Random

abstract class AbstractRandomImpl : AbstractRandom() {
    abstract val random: Random

    /**
     * The shift distance 32 - 32 is 0, so nextBits returns the full 32-bit value from
     * random.nextInt unchanged.
     */
    override fun nextBits(): Int = random.nextInt() ushr (32 - 32)
    override fun nextInt(): Int = random.nextInt()
}
