/*
 * Creates one GemiusInterstitialAd per call from the given context and params, all sharing the
 * FullScreenAdFactory passed at construction; nothing is loaded until load is called on the
 * result.
 */
package fr.m6.m6replay.displayad.gemius.interstitial

import android.content.Context
import fr.m6.m6replay.ads.InterstitialAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusInterstitialAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory

class GemiusInterstitialAdFactory(
    private val fullScreenAdFactory: FullScreenAdFactory
) : InterstitialAdFactory<GemiusInterstitialAdParams, GemiusInterstitialAd> {
    override fun createAd(context: Context, adParams: GemiusInterstitialAdParams): GemiusInterstitialAd {
        return GemiusInterstitialAd(context, adParams, fullScreenAdFactory)
    }
}
