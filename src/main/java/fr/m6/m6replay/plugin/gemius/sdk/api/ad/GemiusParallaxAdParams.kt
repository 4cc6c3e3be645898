/*
 * Parallax ad parameters: the common placement id and custom request parameters plus a
 * ParallaxOrientation, which GemiusParallaxAd passes to its ParallaxAdView.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad

import fr.m6.m6replay.ads.ParallaxAdParams
import fr.m6.m6replay.ads.ParallaxOrientation

class GemiusParallaxAdParams(placementId: String?,
                             val orientation: ParallaxOrientation,
                             customRequestParams: Map<String, String>) : GemiusAdParams(placementId, customRequestParams), ParallaxAdParams
