package util.comparator

/**
 * Compares comparable objects by their natural order.
 */
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    /**
     * Returns the shared reverse singleton instead of allocating a wrapper.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrderComparator
}
