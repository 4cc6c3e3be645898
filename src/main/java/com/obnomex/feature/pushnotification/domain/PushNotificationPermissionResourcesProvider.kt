package com.obnomex.feature.pushnotification.domain

/**
 * Implemented by PushNotificationPermissionResourcesProviderImpl: the texts of the app's own push
 * permission dialogs, the one leading to the system settings and the one inviting the user.
 */
interface PushNotificationPermissionResourcesProvider {
    fun getSettingsDialogTitle(): String
    fun getSettingsDialogMessage(): String
    fun getSettingsDialogPositiveButtonText(): String
    fun getSettingsDialogNegativeButtonText(): String
    fun getIncitementDialogTitle(): String
    fun getIncitementDialogMessage(): String
    fun getIncitementDialogPositiveButtonText(): String
    fun getIncitementDialogNegativeButtonText(): String
}
