/*
 * Memberless callback type given to BreakvertisingAd through setPlayerCallbacks, which accepts
 * null.
 */
package fr.m6.m6replay.ads

interface BreakvertisingPlayerCallbacks
