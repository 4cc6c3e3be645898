/*
 * Memberless marker type bounding the parameters an InterstitialAdFactory accepts.
 */
package fr.m6.m6replay.ads

interface InterstitialAdParams
