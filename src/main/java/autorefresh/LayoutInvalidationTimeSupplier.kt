package autorefresh

/**
 * The elapsed-realtime instant of the last layout invalidation, which screens compare with the
 * time they were loaded at.
 */
interface LayoutInvalidationTimeSupplier {
    val invalidationTime: Long
}
