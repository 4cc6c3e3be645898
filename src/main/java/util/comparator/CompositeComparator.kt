/*
 * Orders values by the first comparator and consults the second only when the first reports a tie
 * (zero).
 */
package util.comparator

class CompositeComparator<T>(
    private val first: Comparator<T>,
    private val second: Comparator<in T>
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val compareFirst = first.compare(o1, o2)
        return if (compareFirst == 0) {
            second.compare(o1, o2)
        } else {
            compareFirst
        }
    }
}
