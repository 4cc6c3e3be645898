package queue

/**
 * A queue item that can play again from its start once it has completed.
 */
interface Restartable {
    fun restart()
}
