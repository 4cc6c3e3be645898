package fr.m6.m6replay.ads

import android.content.Context

/**
 * Creates banner ads from a context and banner parameters.
 */
interface BannerAdFactory<in P : BannerAdParams, out A : BannerAd> {

    /**
     * Create a new ad
     *
     * @param context the Android application context
     * @param params ad parameters
     * @return a new banner ad
     */
    fun createAd(context: Context, params: P): A
}
