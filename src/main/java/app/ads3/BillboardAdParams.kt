/*
 * Billboard ad parameters, usable both as AdParams and as sponsor banner parameters.
 */
package app.ads3

import fr.m6.m6replay.ads.BannerAdParams as SponsorAdParams

class BillboardAdParams(adUnitId: String?, customRequestParams: Map<String, String>)
:	AdParams(
	adUnitId = adUnitId,
	customRequestParams = customRequestParams
),	SponsorAdParams
