package fr.m6.m6replay.displayad.gemius.interstitial

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory
import analytics2.LabelProvider
import analytics2.MarkerHolder
import android.app.Activity
import app.callbacks3.FullScreenAdAdapter
import fr.m6.m6replay.ads.interstitial.InterstitialAdParamsFactory
import ads.loader.AdLoader
import ads.loader.AdSource
import javax.inject.Inject

/**
 * create() is forwarded to an AdLoader that pairs interstitial params with a FullScreenAdAdapter.
 */
class GemiusInterstitialAdHandler @Inject constructor(
        private val placementIdMaker: LabelProvider,
        private val fullScreenAdFactory: FullScreenAdFactory
) : MarkerHolder(), AdSource {

    private val adDelegate = AdLoader(
            InterstitialAdParamsFactory(placementIdMaker),
            FullScreenAdAdapter(fullScreenAdFactory)
    )

    /**
     * The activity may be null and is passed on unchanged.
     */
    override suspend fun create(activity: Activity?) =
            adDelegate.createAd(activity)
}
