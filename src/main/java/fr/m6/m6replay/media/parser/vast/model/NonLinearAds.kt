/*
 * Groups non-linear items in a mutable list that starts empty, alongside optional tracking events.
 */
package fr.m6.m6replay.media.parser.vast.model

import fr.m6.m6replay.media.parser.common.model.Tracking

class NonLinearAds(
    var trackingEvents: List<Tracking>? = null,
    var nonLinearAds: MutableList<NonLinear> = ArrayList()
)
