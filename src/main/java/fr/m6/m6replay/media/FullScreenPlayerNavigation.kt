/*
 * Module-internal navigation request for the full-screen player, carrying PendingData.
 */
package fr.m6.m6replay.media

internal data class FullScreenPlayerNavigation(val pendingData: PendingData) : Navigation()
