package coroutine

/**
 * A set of elements indexed by key; plus keeps at most one element per key.
 */
public interface CoroutineContext {
    /**
     * Key for the elements of a [CoroutineContext].
     */
    public interface Key<E : Element>

    public interface Element : CoroutineContext {
        /**
         * Key of this [CoroutineContext.Element] instance.
         */
        public val key: Key<*>

        /**
         * A single element is a context of one entry: it answers only its own key.
         */
        override fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * Folds the right context into this one; each incoming element replaces any element with
         * the same key, so the right side wins.
         */
        override fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else
                context.fold(this) { acc, element ->
                    acc.minusKey(element.key)
                        .let { minusKey ->
                            if (minusKey === EmptyCoroutineContext) element else {
                                // The interceptor is always kept as the last element
                                val interceptor = minusKey[ContinuationInterceptor]
                                // No interceptor is present, so the new element is appended on the
                                // right.
                                if (interceptor == null) CombinedContext(minusKey, element) else {
                                    val left = minusKey.minusKey(ContinuationInterceptor)
                                    if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                                        CombinedContext(CombinedContext(left, element), interceptor)
                                }
                            }
                        }
                }

        override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this
    }

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * to the current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns an element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Returns a context containing elements from this context and elements from  [context].
     * The elements from this context with the same key as in the [context] are removed.
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: Key<*>): CoroutineContext
}
