package ads.vast

import tracking.Tracking

/**
 * Not a data class, so equality and toString use object identity.
 */
class NonLinearAds(
    var trackingEvents: List<Tracking>? = null,
    var nonLinearAds: List<NonLinear> = mutableListOf()
)
