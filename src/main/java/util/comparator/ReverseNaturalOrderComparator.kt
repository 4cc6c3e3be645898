package util.comparator

/**
 * Compares comparable objects in reverse of their natural order.
 */
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    /**
     * Arguments are swapped, so larger values sort first, e.g. 3 before 1.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
