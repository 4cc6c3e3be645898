/*
 * Gemius parameters usable wherever banner ad parameters are expected, adding no fields of their
 * own.
 */
package fr.m6.m6replay.displayad.gemius

import fr.m6.m6replay.ads.BannerAdParams

class GemiusBannerAdParams(placementId: String,
                           customRequestParams: Map<String, String>)
    : GemiusAdParams(placementId, customRequestParams),
        BannerAdParams
