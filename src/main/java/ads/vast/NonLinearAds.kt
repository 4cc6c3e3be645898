/*
 * Groups non-linear ads with their tracking events; as a plain class, it has no value equality.
 */
package ads.vast

import fr.m6.m6replay.media.parser.common.model.Tracking

class NonLinearAds(
    var trackingEvents: List<Tracking>? = null,
    var nonLinearAds: List<NonLinear> = mutableListOf()
)
