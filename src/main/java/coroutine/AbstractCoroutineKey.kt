package coroutine

/**
 * This class is used to define keys for [CoroutineContext.Element] with
 * a more precise element type.
 */
@Suppress("UNUSED_PARAMETER")
public abstract class AbstractCoroutineKey<
    B : CoroutineContext.Element,
    E : B>(
    // Key for the superclass
    baseKey: CoroutineContext.Key<B>,
    // Cast from the superclass
    private val safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    // Either a key for the top-most superclass that implements CoroutineContext.Element OR this key
    public val topmostKey: CoroutineContext.Key<*>

    /**
     * Follows a chain of keys to its root: key C based on key B based on plain key A gives A.
     */
    init {
        topmostKey = if (baseKey is AbstractCoroutineKey<*, *>) baseKey.topmostKey
            else baseKey
    }

}
