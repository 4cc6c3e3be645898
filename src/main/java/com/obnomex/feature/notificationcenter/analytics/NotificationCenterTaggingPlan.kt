package com.obnomex.feature.notificationcenter.analytics

/**
 * What the notification centre reports: a click on one of its notifications.
 */
interface NotificationCenterTaggingPlan {
    fun reportItemClicked()
}
