package app.policy

import java.time.Duration

/**
 * Tracks one stored freeze start and tells whether the freeze window is over by a given time.
 */
interface TimeGate {

    /**
     * Whether the freeze duration has elapsed since the last [freeze].
     */
    val isFrozen: Boolean

    /**
     * Whether the freeze duration will have elapsed once the given [input] has passed from now.
     */
    fun isFrozenFor(input: Duration): Boolean

    /**
     * Stores the current time as the start of the freeze.
     */
    fun freeze()
}
