package app.timing

/**
 * Supplies a timestamp.
 */
fun interface TimestampSource {
    /**
     * As a fun interface it accepts a lambda returning Long; the unit is not fixed here.
     */
    fun invoke(): Long
}
