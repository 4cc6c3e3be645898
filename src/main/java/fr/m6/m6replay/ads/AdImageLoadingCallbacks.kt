/*
 * Memberless callback type that BreakvertisingAd.display receives for image loading events.
 */
package fr.m6.m6replay.ads

interface AdImageLoadingCallbacks
