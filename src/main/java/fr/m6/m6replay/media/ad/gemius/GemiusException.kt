/*
 * Signals an adType for which no placement map exists.
 */
package fr.m6.m6replay.media.ad.gemius

class GemiusException(message: String) : Exception(message)
