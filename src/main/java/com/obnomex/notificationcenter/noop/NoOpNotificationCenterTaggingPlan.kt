package com.obnomex.notificationcenter.noop

import app.notificationcenter.state.NotificationItem
import com.obnomex.feature.notificationcenter.analytics.NotificationCenterTaggingPlan
import javax.inject.Inject

/**
 * tag discards every item, so nothing is reported for any notification.
 */
class NoOpNotificationCenterTaggingPlan @Inject constructor() : NotificationCenterTaggingPlan {
    override fun tag(item: NotificationItem) {
        //no-op
    }
}
