/*
 * Read side of layout invalidation tracking: returns the elapsed real time at which the layout was
 * last marked invalid.
 */
package fr.m6.m6replay.component.refresh

interface LayoutInvalidationTimeConsumer {
    fun getLastLayoutInvalidationElapsedRealTime(): Long
}
