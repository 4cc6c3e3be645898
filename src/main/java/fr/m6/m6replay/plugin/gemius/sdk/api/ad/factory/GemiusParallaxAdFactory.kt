/*
 * Narrows the generic ParallaxAdFactory so that implementations take GemiusParallaxAdParams and
 * return a ParallaxAd.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory

import fr.m6.m6replay.ads.ParallaxAd
import fr.m6.m6replay.ads.ParallaxAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams

interface GemiusParallaxAdFactory : ParallaxAdFactory<GemiusParallaxAdParams, ParallaxAd>
