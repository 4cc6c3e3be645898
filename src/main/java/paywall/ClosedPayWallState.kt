/*
 * Data-less singleton case of the sealed PayWallState for the closed paywall.
 */
package paywall

object ClosedPayWallState : PayWallState()
