package com.obnomex.feature.pushnotification.data

import javax.inject.Inject

import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionFlow

/**
 * The permission result is ignored, so nothing downstream reacts to it.
 */
class NoOpPushNotificationPermissionFlowImpl @Inject constructor() : PushNotificationPermissionFlow {

    override fun updatePermission(permissionGranted: Boolean){}

}
