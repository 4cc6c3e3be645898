package fr.m6.m6replay.displayad.gemius.interstitial

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory
import analytics2.LabelProvider
import analytics2.MarkerHolder
import android.content.Context
import fr.m6.m6replay.ads.interstitial.GenericInterstitialAdHandler
import fr.m6.m6replay.ads.interstitial.InterstitialAdHandler
import gigya.user.GigyaUserInfo as Account
import javax.inject.Inject

/**
 * createForSplash() is forwarded to a GenericInterstitialAdHandler that pairs interstitial params
 * with a GemiusInterstitialAdFactory.
 */
class GemiusInterstitialAdHandler @Inject constructor(
        private val placementIdMaker: LabelProvider,
        private val fullScreenAdFactory: FullScreenAdFactory
) : MarkerHolder(), InterstitialAdHandler {

    private val adDelegate = GenericInterstitialAdHandler(
            GemiusInterstitialAdParamsFactory(placementIdMaker),
            GemiusInterstitialAdFactory(fullScreenAdFactory)
    )

    /**
     * The account may be null and is passed on unchanged.
     */
    override fun createForSplash(context: Context, account: Account?) =
            adDelegate.createForSplash(context, account)
}
