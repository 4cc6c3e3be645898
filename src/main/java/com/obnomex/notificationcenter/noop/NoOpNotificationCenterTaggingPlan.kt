package com.obnomex.notificationcenter.noop

import app.notificationcenter.state.NotificationItem
import taggingplan.NotificationCenterTaggingPlan
import javax.inject.Inject

/**
 * tag discards every item, so nothing is reported for any notification.
 */
class NoOpNotificationCenterTaggingPlan @Inject constructor() : NotificationCenterTaggingPlan {
    override fun tag(item: NotificationItem) {
        //no-op
    }
}
