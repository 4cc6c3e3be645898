package com.obnomex.feature.pushnotification.domain

/**
 * Implemented by PushNotificationPermissionFlowImpl and NoOpPushNotificationPermissionFlowImpl.
 */
interface PushNotificationPermissionFlow {
    fun launch(isFromSetting: Boolean)
}
