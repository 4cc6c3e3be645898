package com.obnomex.feature.pushnotification.presentation

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.obnomex.feature.pushnotification.domain.PushPermissionDialogType

/**
 * The buttons of the app's own permission dialog: [which] 0 is the positive one, 1 the negative.
 * The positive one asks the system for the permission, or, from the settings, opens the app's
 * notification settings.
 */
class DialogButtonListener(
    private val activity: PushNotificationPermissionActivity,
    private val dialogType: PushPermissionDialogType,
    private val which: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, button: Int) {
        val accepted = which == 0
        activity.taggingPlan.reportPermissionDialogAnswered(dialogType, accepted)
        when {
            !accepted -> activity.finish()
            dialogType == PushPermissionDialogType.CUSTOM_WITH_SETTINGS_REDIRECTION -> {
                activity.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                )
                activity.finish()
            }
            else -> activity.permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}

/**
 * The app's own permission dialog dismissed without an answer: tagged as refused, and the screen
 * closes.
 */
class DialogCancelListener(
    private val activity: PushNotificationPermissionActivity,
    private val dialogType: PushPermissionDialogType
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        activity.taggingPlan.reportPermissionDialogAnswered(dialogType, false)
        activity.finish()
    }
}
