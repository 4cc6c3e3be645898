/*
 * A context with no elements: lookups miss, removal and folding return their input unchanged, and
 * adding returns the other context as is.
 */
package coroutine

import java.io.Serializable

public object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    /**
     * Deserialization yields the singleton, so identity checks such as context ===
     * EmptyCoroutineContext still hold.
     */
    private fun readResolve(): Any = EmptyCoroutineContext

    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
}
