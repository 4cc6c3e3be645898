package com.obnomex.feature.pushnotification.data

import javax.inject.Inject

import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionFlow

/**
 * No permission is asked, so nothing downstream reacts to a launch.
 */
class NoOpPushNotificationPermissionFlowImpl @Inject constructor() : PushNotificationPermissionFlow {

    override fun launch(isFromSetting: Boolean){}

}
