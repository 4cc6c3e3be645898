/*
 * Data-less singleton case of the sealed PayWallState for the open paywall.
 */
package paywall

object OpenPayWallState : PayWallState()
