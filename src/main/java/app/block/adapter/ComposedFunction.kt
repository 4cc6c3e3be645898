/*
 * One Int function that applies inner first, then outer to its result.
 */
package app.block.adapter

@Suppress("unused")
class ComposedFunction(val outer: (Int) -> Int, val inner: (Int) -> Int): (Int) -> Int {
    override fun invoke(p1: Int): Int = outer(inner(p1))
}
