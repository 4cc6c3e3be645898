/*
 * Navigation request for the live fragment, carrying a PendingLive value.
 */
package fr.m6.m6replay.media

data class LiveFragmentNavigation(val pendingLive: PendingLive) : Navigation()
