/*
 * Banner ad parameters: the common placement id and custom request parameters, typed as
 * BannerAdParams.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad

import fr.m6.m6replay.ads.BannerAdParams

class GemiusBannerAdParams(placementId: String?,
                           customRequestParams: Map<String, String>) :
        GemiusAdParams(placementId, customRequestParams),
        BannerAdParams
