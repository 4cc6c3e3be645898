/*
 * Builds a new GemiusBannerAd from a context and Gemius banner params for the generic banner
 * factory; each call returns a fresh instance.
 */
package fr.m6.m6replay.displayad.gemius.banner

import android.content.Context
import fr.m6.m6replay.ads.BannerAdFactory
import fr.m6.m6replay.displayad.gemius.GemiusBannerAdParams

class GemiusBannerAdFactory : BannerAdFactory<GemiusBannerAdParams, GemiusBannerAd> {
    override fun createAd(context: Context, adParams: GemiusBannerAdParams) =
        GemiusBannerAd(context, adParams)
}
