/*
 * Data-less singleton case of the sealed PayWallState for the error paywall.
 */
package paywall

object ErrorPayWallState : PayWallState()
