package ixvirix

/**
 * Tells whether the ixvirix screen is to be skipped on this cold start, and records that it was shown.
 */
interface IxvirixManager {
    val isCancelled: Boolean

    fun cancel()
}
