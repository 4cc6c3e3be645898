package fr.m6.m6replay.ads

import android.content.Context

/**
 * Creates interstitial ads from a context and interstitial parameters.
 */
interface InterstitialAdFactory<in P : InterstitialAdParams, out A : InterstitialAd> {

    /**
     * Create a new ad
     *
     * @param params ad parameters
     * @return an interstitial ad
     */
    fun createAd(context: Context, params: P): A
}
