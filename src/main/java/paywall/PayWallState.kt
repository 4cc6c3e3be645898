/*
 * Sealed root that the Closed, Empty, Error, Loading and Open singletons extend.
 */
package paywall

sealed class PayWallState
