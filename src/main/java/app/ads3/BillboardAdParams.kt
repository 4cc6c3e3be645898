package app.ads3

import app.sponsor.SponsorAdParams

/**
 * Billboard parameters, usable wherever SponsorAdParams is expected.
 */
class BillboardAdParams(adUnitId: String?, customRequestParams: Map<String, String>)
:	AdParams(
	adUnitId = adUnitId,
	customRequestParams = customRequestParams
),	SponsorAdParams
