/*
 * Data-less singleton case of the sealed PayWallState for the loading paywall.
 */
package paywall

object LoadingPayWallState : PayWallState()
