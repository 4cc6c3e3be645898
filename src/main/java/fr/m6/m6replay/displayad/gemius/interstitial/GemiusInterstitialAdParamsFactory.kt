/*
 * Builds the interstitial ad params used for the splash screen. The placement id is the label
 * provider's home label for the context. The custom request params come from ProfileParamsBuilder,
 * which starts from an empty ordered map and the optional account.
 */
package fr.m6.m6replay.displayad.gemius.interstitial

import android.content.Context
import gigya.user.GigyaUserInfo as Account
import fr.m6.m6replay.ads.interstitial.InterstitialAdParamsFactory
import analytics2.ProfileParamsBuilder
import analytics2.LabelProvider
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusInterstitialAdParams
import kotlin.LazyThreadSafetyMode

class GemiusInterstitialAdParamsFactory(private val placementIdMaker: LabelProvider) : InterstitialAdParamsFactory<GemiusInterstitialAdParams> {

    private val adParamsHelper = ProfileParamsBuilder()
    private val testParams : GemiusInterstitialAdParams by lazy(LazyThreadSafetyMode.NONE) {
        GemiusInterstitialAdParams(
            placementId = "rL81V8B93U1gbMCfi3v7kDH0j9b.jA9u8WkxEuBL7uz.y7",
            customRequestParams = emptyMap()
        )
    }

    override fun createForSplash(context: Context, account: Account?): GemiusInterstitialAdParams {
        val placementId = placementIdMaker.buildHomeLabel(context)
        // The value returned by buildQueryParams, not the map passed in, becomes the request
        // params.
        val customRequestParams = linkedMapOf<String, String>().let { m ->
            adParamsHelper.buildQueryParams(m, account)
        }

        return GemiusInterstitialAdParams(
            placementId = placementId,
            customRequestParams = customRequestParams
        )
    }
}
