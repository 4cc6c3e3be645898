package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import advertising.BannerAd
import advertising.BannerAdParams

import android.content.Context

import gemiusad.GemiusBannerAd
import gemiusad.GemiusBannerAdParams

import gemiusadfactory.BannerAdWrapperFactory
import gemiusadfactory.GemiusBannerAdFactory

class HuHrGemiusBannerAdFactoryImpl(
    private val adWrapperFactory: BannerAdWrapperFactory
) : GemiusBannerAdFactory {

    override fun create(context: Context, adParams: BannerAdParams): BannerAd {
        // adParams must be GemiusBannerAdParams; any other BannerAdParams makes the cast throw
        // ClassCastException.
        return GemiusBannerAd(context, adParams as GemiusBannerAdParams, adWrapperFactory)
    }
}
