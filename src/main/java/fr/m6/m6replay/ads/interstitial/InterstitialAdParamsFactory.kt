/*
 * Splash factory producing nullable params of type T for interstitial ads.
 */
package fr.m6.m6replay.ads.interstitial

import fr.m6.m6replay.ads.InterstitialAdParams

interface InterstitialAdParamsFactory<T : InterstitialAdParams> : InterstitialFactory<T?>
