/*
 * Narrows the generic BannerAdFactory so that it takes Gemius banner parameters and produces plain
 * BannerAd instances.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory

import fr.m6.m6replay.ads.BannerAd
import fr.m6.m6replay.ads.BannerAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAdParams

interface GemiusBannerAdFactory : BannerAdFactory<GemiusBannerAdParams, BannerAd>
