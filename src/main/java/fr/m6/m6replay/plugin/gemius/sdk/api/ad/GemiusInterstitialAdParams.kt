/*
 * Interstitial ad parameters: the common placement id and custom request parameters, typed as
 * InterstitialAdParams.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad

import fr.m6.m6replay.ads.InterstitialAdParams

class GemiusInterstitialAdParams(placementId: String?,
                                 customRequestParams: Map<String, String>) : GemiusAdParams(placementId, customRequestParams), InterstitialAdParams
