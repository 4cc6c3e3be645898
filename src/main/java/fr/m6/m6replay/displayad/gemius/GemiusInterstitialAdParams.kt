/*
 * Gemius parameters usable wherever interstitial ad parameters are expected, adding nothing beyond
 * the base fields.
 */
package fr.m6.m6replay.displayad.gemius

import fr.m6.m6replay.ads.InterstitialAdParams

class GemiusInterstitialAdParams(placementId: String,
                                 customRequestParams: Map<String, String>)
    : GemiusAdParams(placementId, customRequestParams),
        InterstitialAdParams
