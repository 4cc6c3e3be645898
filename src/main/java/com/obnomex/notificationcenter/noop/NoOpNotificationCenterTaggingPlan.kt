package com.obnomex.notificationcenter.noop

import app.notificationcenter.state.NotificationItem
import com.obnomex.feature.notificationcenter.analytics.NotificationCenterTaggingPlan
import javax.inject.Inject

/**
 * reportItemClicked does nothing, so nothing is reported for any notification.
 */
class NoOpNotificationCenterTaggingPlan @Inject constructor() : NotificationCenterTaggingPlan {
    override fun reportItemClicked() {
        //no-op
    }
}
