package app.ads3

import fr.m6.m6replay.ads.ParallaxOrientation
import app.sponsor.ParallaxSponsorParams

/**
 * orientation is handed to ParallaxAdView when that view is built.
 */
class ParallaxAdParams(
	adUnitId: String?,
	val orientation: ParallaxOrientation,
	customRequestParams: Map<String, String>,
) : AdParams(
	adUnitId = adUnitId,
	customRequestParams = customRequestParams
), ParallaxSponsorParams
