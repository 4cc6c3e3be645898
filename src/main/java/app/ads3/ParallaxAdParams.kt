/*
 * Parallax ad parameters, adding the orientation that ParallaxAd passes to its ParallaxAdView.
 */
package app.ads3

import fr.m6.m6replay.ads.ParallaxOrientation

class ParallaxAdParams(
	adUnitId: String?,
	val orientation: ParallaxOrientation,
	customRequestParams: Map<String, String>,
) : AdParams(
	adUnitId = adUnitId,
	customRequestParams = customRequestParams
), fr.m6.m6replay.ads.ParallaxAdParams
