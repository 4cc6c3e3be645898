/*
 * Gemius parameters for parallax ads, which add an orientation to the placement id and custom
 * request parameters of the shared base.
 */
package fr.m6.m6replay.displayad.gemius

import fr.m6.m6replay.ads.ParallaxAdParams
import fr.m6.m6replay.ads.ParallaxOrientation

class GemiusParallaxAdParams(placementId: String,
                             val orientation: ParallaxOrientation,
                             customRequestParams: Map<String, String>)
    : GemiusAdParams(placementId, customRequestParams),
        ParallaxAdParams
