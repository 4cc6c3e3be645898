package fr.m6.m6replay.displayad.gemius.interstitial

import android.content.Context
import gigya.user.GigyaUserInfo as Account
import fr.m6.m6replay.ads.InterstitialAdParams
import fr.m6.m6replay.ads.interstitial.InterstitialAdParamsFactory
import fr.m6.m6replay.displayad.gemius.GemiusAdParamsHelper
import fr.m6.m6replay.displayad.gemius.PlacementIdMaker
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusInterstitialAdParams
import kotlin.LazyThreadSafetyMode

class GemiusInterstitialAdParamsFactory(private val placementIdMaker: PlacementIdMaker) : InterstitialAdParamsFactory {

    private val adParamsHelper = GemiusAdParamsHelper()
    private val testParams : GemiusInterstitialAdParams by lazy(LazyThreadSafetyMode.NONE) {
        GemiusInterstitialAdParams(
            placementId = "rL81V8B93U1gbMCfi3v7kDH0j9b.jA9u8WkxEuBL7uz.y7",
            customRequestParams = emptyMap()
        )
    }

    override fun createForSplash(context: Context, account: Account?): InterstitialAdParams {
        // A null or empty id here makes GemiusInterstitialAd.load report an error without
        // requesting an ad.
        val placementId = placementIdMaker.makePlacementIdForInterstitial(context)
        // Starts from an empty insertion-ordered map, so the request carries only the helper's
        // default parameters, in the order the helper appends them.
        val customRequestParams = linkedMapOf<String, String>().let { m ->
            with(adParamsHelper) { m.appendDefaultParameters(account) }
        }

        return GemiusInterstitialAdParams(
            placementId = placementId,
            customRequestParams = customRequestParams
        )
    }
}
