/*
 * Navigation request for the program fragment, carrying a PendingMedia value.
 */
package fr.m6.m6replay.media

data class ProgramFragmentNavigation(val pendingMedia: PendingMedia) : Navigation()
