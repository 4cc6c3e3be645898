/*
 * Data-less singleton case of the sealed PayWallState for the empty paywall.
 */
package paywall

object EmptyPayWallState : PayWallState()
