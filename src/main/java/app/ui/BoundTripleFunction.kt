/*
 * Two-argument function that calls f with the fixed t1 prepended.
 */
package app.ui

class BoundTripleFunction<T1, T2, T3, R>(val f: (T1, T2, T3) -> R, val t1: T1) :
    (T2, T3) -> R {
    override fun invoke(p1: T2, p2: T3): R {
        return f.invoke(t1, p1, p2)
    }
}
