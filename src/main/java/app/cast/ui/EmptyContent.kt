/*
 * A data-less singleton subtype of ShareStatus, compared by identity.
 */
package app.cast.ui

object EmptyContent: ShareStatus()
