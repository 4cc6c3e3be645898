package fr.m6.m6replay.ads

import android.content.Context

/**
 * Creates interstitial ads from a context and interstitial parameters.
 */
interface InterstitialAdFactory {

    /**
     * Create a new ad
     *
     * @param params ad parameters
     * @return an interstitial ad
     */
    fun createAd(context: Context, params: InterstitialAdParams): InterstitialAd
}
