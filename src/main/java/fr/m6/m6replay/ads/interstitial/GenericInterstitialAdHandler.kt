/*
 * Builds a splash interstitial in two steps: a params factory turns the context and optional
 * account into params, then an ad factory turns those params into an ad. Null params give a null
 * ad.
 */
package fr.m6.m6replay.ads.interstitial

import android.content.Context

import gigya.user.GigyaUserInfo as Account

import fr.m6.m6replay.ads.InterstitialAd
import fr.m6.m6replay.ads.InterstitialAdFactory
import fr.m6.m6replay.ads.InterstitialAdParams

class GenericInterstitialAdHandler<T : InterstitialAdParams, U : InterstitialAd>(
    adParamsFactory: InterstitialAdParamsFactory<out T>,
    adFactory: InterstitialAdFactory<in T, out U>
) : InterstitialAdHandler {
    /**
     * Unchecked casts, erased at runtime, drop the out/in projections so both fields use the same
     * invariant T and U.
     */
    private val adParamsFactory: InterstitialAdParamsFactory<T> = adParamsFactory as InterstitialAdParamsFactory<T>
    private val adFactory: InterstitialAdFactory<T, U> = adFactory as InterstitialAdFactory<T, U>

    override fun createForSplash(context: Context, account: Account?): U? {
        // Without params there is no ad.
        val params = adParamsFactory.createForSplash(context, account)
        return params?.let { adFactory.createAd(context, it) }
    }
}
