package app.timing

/**
 * The clock that dates are checked against (offer and subscription expiry, licence expiry,
 * profile dates).
 */
interface ClockRepository {
    /** The current time in milliseconds since the epoch. */
    fun currentTimeMillis(): Long
}
