/*
 * Navigation request for a cast dialog, carrying its PendingData value.
 */
package fr.m6.m6replay.media

data class CastDialogNavigation(val pendingData: PendingData) : Navigation()
