/*
 * Supplies the eight texts of two push-permission dialogs, a settings dialog and an incitement
 * dialog, by reading string resources through an injected Context.
 */
package com.obnomex.feature.pushnotification.data

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionResourcesProvider

/**
 * Reads the permission dialogs' texts from the app's strings.
 */
class PushNotificationPermissionResourcesProviderImpl @Inject constructor(
    private val context: Context
) : PushNotificationPermissionResourcesProvider {
    /**
     * Each getter's return type is inferred as String from Context.getString, and the text is
     * looked up again on every call rather than cached.
     */
    override fun getSettingsDialogTitle() = context.getString(R.string.pushNotificationPermission_settingsDialog_title)
    override fun getSettingsDialogMessage() = context.getString(R.string.pushNotificationPermission_settingsDialog_message)
    override fun getSettingsDialogPositiveButtonText() = context.getString(R.string.pushNotificationPermission_settingsDialog_positiveButton)
    override fun getSettingsDialogNegativeButtonText() = context.getString(R.string.pushNotificationPermission_settingsDialog_negativeButton)
    /**
     * The second dialog's getters follow the same title, message, positive button, negative button
     * order as the first.
     */
    override fun getIncitementDialogTitle() = context.getString(R.string.pushNotificationPermission_incitementDialog_title)
    override fun getIncitementDialogMessage() = context.getString(R.string.pushNotificationPermission_incitementDialog_message)
    override fun getIncitementDialogPositiveButtonText() = context.getString(R.string.pushNotificationPermission_incitementDialog_positiveButton)
    override fun getIncitementDialogNegativeButtonText() = context.getString(R.string.pushNotificationPermission_incitementDialog_negativeButton)
}
