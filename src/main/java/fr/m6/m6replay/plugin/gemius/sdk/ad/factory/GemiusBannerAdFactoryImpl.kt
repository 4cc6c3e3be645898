package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import ad.BannerAd
import ad.BannerAdParams
import android.content.Context
import gemiusad.GemiusBannerAd
import gemiusadfactory.BannerAdFactory
import gemiusadfactory.BannerAdProvider

class GemiusBannerAdFactoryImpl(
    val adWrapperFactory: BannerAdProvider,
) : BannerAdFactory {
    /**
     * Requires GemiusBannerAdParams; any other BannerAdParams subtype makes the cast throw
     * ClassCastException.
     */
    override fun createBannerAd(context: Context, adParams: BannerAdParams): BannerAd {
        return GemiusBannerAd(context, adParams as gemiusad.GemiusBannerAdParams, adWrapperFactory)
    }
}
