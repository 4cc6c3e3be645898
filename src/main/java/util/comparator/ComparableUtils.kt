package util.comparator

/**
 * Compares two nullable comparable objects; `null` is ordered before any other value.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = when {
    // Identity check comes first, so two nulls compare equal (0).
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> (a as Comparable<Any>).compareTo(b)
}
