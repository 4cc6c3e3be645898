package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker
import fr.m6.m6replay.media.ad.AdType

/**
 * Tags the player's ad events: a click on an ad, with the kind of ad it was.
 */
interface PlayerAdTaggingPlan : TaggingPlanMarker {
    fun reportAdClick(adType: AdType)
}
