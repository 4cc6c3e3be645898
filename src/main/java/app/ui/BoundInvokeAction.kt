/*
 * Zero-argument function that calls f with the stored argument a1.
 */
package app.ui

class BoundInvokeAction<T1, T2>(val f: (T1) -> T2, val a1: T1) : () -> T2 {
    override fun invoke(): T2 {
        return f(a1)
    }
}
