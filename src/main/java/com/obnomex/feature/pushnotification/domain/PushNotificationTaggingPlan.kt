package com.obnomex.feature.pushnotification.domain

/**
 * Tags of the push permission: the dialogs shown, the user's answers and the resulting state.
 */
interface PushNotificationTaggingPlan {
    fun reportPermissionDialogDisplayed(origin: PushPermissionDialogOriginScreen, type: PushPermissionDialogType)

    fun reportPermissionDialogAnswered(type: PushPermissionDialogType, accepted: Boolean)

    fun tagPushNotificationEnabled(enabled: Boolean)

    fun trackPushReceived()
}
