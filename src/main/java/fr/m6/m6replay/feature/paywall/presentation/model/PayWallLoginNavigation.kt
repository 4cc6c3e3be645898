/*
 * Navigation target for login, built from an integer source given at construction.
 */
package fr.m6.m6replay.feature.paywall.presentation.model

class PayWallLoginNavigation(source: Int) : PayWallNavigation()
