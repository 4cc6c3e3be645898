/*
 * Orders BlockHolder elements by ascending index; elements of any other type fail the cast.
 */
package app.database

internal class BlockComparator<T> : Comparator<T> {

    override fun compare(
        first: T,
        second: T
    ): Int = compareValues(
        (first as BlockHolder).index,
        (second as BlockHolder).index
    )
}
