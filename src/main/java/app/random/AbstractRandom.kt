/*
 * Minimal random-number source in which subclasses supply nextBits and nextInt falls back to it.
 * The shared Default instance forwards every call to a platform generator obtained from
 * RandomFactory. When serialized, Default is written as a marker that resolves back to Default, so
 * deserialized copies stay the same singleton.
 */
package app.random

import app.platform.RandomFactory
import java.io.Serializable

abstract class AbstractRandom {

    abstract fun nextBits(): Int

    open fun nextInt(): Int = nextBits()

    internal class DefaultRandom : AbstractRandom(), Serializable {
        override fun nextBits(): Int = Platform.nextBits()
        override fun nextInt(): Int = Platform.nextInt()

        // Serialized as a marker object that resolves back to the shared Default instance
        private fun writeReplace(): Any = DefaultRandomSerialized

        private object DefaultRandomSerialized : Serializable {
            private const val serialVersionUID: Long = 0

            private fun readResolve(): Any = Default
        }
    }

    companion object {
        /**
         * Default is created before Platform. This is workable because DefaultRandom reads
         * Platform only when one of its methods is called, not when it is constructed.
         */
        val Default: AbstractRandom = DefaultRandom()
        internal val Platform: AbstractRandom = RandomFactory.defaultRandom()
    }
}
