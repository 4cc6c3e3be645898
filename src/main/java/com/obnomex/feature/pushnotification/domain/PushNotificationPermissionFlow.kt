package com.obnomex.feature.pushnotification.domain

/**
 * Implemented by PushNotificationPermissionFlowImpl (NoOpPushNotificationPermissionFlowImpl overrides
 * updatePermission instead, from another version).
 */
interface PushNotificationPermissionFlow {
    fun launch(isFromSetting: Boolean)
}
