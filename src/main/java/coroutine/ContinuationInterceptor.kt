package coroutine

/**
 * The companion object is the key, so a merged context holds at most one interceptor.
 */
public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key that defines *the* context interceptor.
     */
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor> {
        const val defaultId = 0
    }

    /**
     * Returns a wrapper continuation for the given [continuation].
     */
    public fun <T> interceptContinuation(continuation: Continuation2<T>): Continuation2<T>

    /**
     * Releases the given intercepted [continuation].
     */
    public fun releaseInterceptedContinuation(continuation: Continuation2<*>)
}
