/*
 * Gives a single context element its key-based behaviour: it folds as one element, answers get and
 * minusKey only for its own key, and merges through the shared Element plus.
 */
package coroutine

/**
 * Base class for [CoroutineContext.Element] implementations.
 */
public abstract class AbstractCoroutineContextElement(
    public override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element {

    final override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        @Suppress("UNCHECKED_CAST")
        if (this.key == key) this as E else null

    /**
     * Final, so adding contexts always uses the shared merge, which moves any interceptor to the
     * end.
     */
    final override fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)
}
