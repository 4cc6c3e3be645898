/*
 * Module-internal navigation request for the premium fragment, carrying PendingData.
 */
package fr.m6.m6replay.media

internal data class PremiumFragmentNavigation(val pendingData: PendingData) : Navigation()
