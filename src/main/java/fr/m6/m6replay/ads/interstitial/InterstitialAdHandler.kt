/*
 * Interstitial ad source whose splash result is a nullable InterstitialAd.
 */
package fr.m6.m6replay.ads.interstitial

import fr.m6.m6replay.ads.InterstitialAd

interface InterstitialAdHandler : InterstitialFactory<InterstitialAd?>
