/*
 * Lets a caller signal that the layout has just become invalid; it takes no argument, so any
 * timing is up to the implementation.
 */
package fr.m6.m6replay.component.refresh

interface LayoutInvalidationTimeReporter {
    fun reportLayoutInvalidated()
}
