/*
 * Holds a creator function, a volatile cached value and a lock object.
 */
package app.ui2

class SynchronizedLazy<T, A> internal constructor(private var creator: (A) -> T) {
    @Volatile
    private var value: T? = null
    private val lock = Any()

}
