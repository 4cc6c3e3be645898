/*
 * A TaggingPlan whose tag method ignores every item, so nothing is tracked.
 */
package fr.m6.m6replay.analytics.airship

import tagging.TaggingPlan
import taggingmodel.Item
import javax.inject.Inject

class AirshipNotificationCenterTaggingPlan @Inject constructor() : TaggingPlan {
    override fun tag(item: Item) {
        // No analytics for this feature.
    }
}
