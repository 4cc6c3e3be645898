/*
 * Navigation target for subscribing, which carries a list of pack codes.
 */
package fr.m6.m6replay.feature.paywall.presentation.model

class PayWallSubscribeNavigation(val packCodes: List<String>) : PayWallNavigation()
