/*
 * Turns a (T) -> Unit into a predicate that runs it, then always returns true.
 */
package app.ui

class ConstantResultAction<T>(private val function: (T) -> Unit) : (T) -> Boolean {
    override fun invoke(p1: T): Boolean {
        function(p1)
        return true
    }
}
