/*
 * Holds a mutable Int count that starts at zero, with data-class equality.
 */
package counter

internal data class DeltaCounter(var count: Int = 0)
