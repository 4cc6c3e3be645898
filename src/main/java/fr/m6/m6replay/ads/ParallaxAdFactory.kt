package fr.m6.m6replay.ads

import android.content.Context

/**
 * Creates parallax ads from a context and parallax parameters.
 */
interface ParallaxAdFactory<in P : ParallaxAdParams, out A : ParallaxAd> {

    /**
     * Create a new ad
     *
     * @param context the Android application context
     * @param params ad parameters
     * @return a new parallax ad
     */
    fun createAd(context: Context, params: P): A
}
