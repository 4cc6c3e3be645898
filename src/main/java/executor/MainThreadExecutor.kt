package executor

/**
 * Runs blocks on the main thread.
 */
interface MainThreadExecutor {
    fun runOnMainThread(block: () -> Unit)
}
