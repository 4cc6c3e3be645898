/*
 * Asks for the notification-posting permission, either through the system dialog or through the
 * app's own prompt, and records the outcome. onCreate must inject dependencies with Toothpick
 * before any injected field is read. It then registers the permission launcher and reads the
 * current grant state and the rationale flag. When the permission is not granted and no rationale
 * is due, it launches the system dialog. Otherwise it builds an AlertDialog whose text depends on
 * whether the launch came from settings. Every branch reports the displayed dialog to the tagging
 * plan and saves the request time. The system dialog's answer reaches handlePermissionResult,
 * which stores the enabled state and finishes the activity.
 */
package com.obnomex.feature.pushnotification.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.timing.ClockRepository
import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionResourcesProvider
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan
import com.obnomex.feature.pushnotification.domain.PushPermissionDialogOriginScreen
import com.obnomex.feature.pushnotification.domain.PushPermissionDialogType
import com.obnomex.feature.pushnotification.domain.PushStateManager
import com.obnomex.utils.toothpick.openActivityScope
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

class PushNotificationPermissionActivity : AppCompatActivity() {
    /**
     * These delegates are filled by the Toothpick.inject call in onCreate, so none of them may be
     * read before that call.
     */
    private val pushStateManager: PushStateManager by inject()
    private val preferencesRepository: PushNotificationPreferencesRepository by inject()
    private val clockRepository: ClockRepository by inject()
    private val resourcesProvider: PushNotificationPermissionResourcesProvider by inject()
    /**
     * Internal rather than private, so code elsewhere in the module can reach it.
     */
    internal val taggingPlan: PushNotificationTaggingPlan by inject()

    /**
     * Set in onCreate and cleared in onDestroy, hence nullable.
     */
    internal var permissionLauncher: ActivityResultLauncher<String>? = null

    companion object {
        /**
         * Must hold the same text as the key PushNotificationPermissionFlowImpl writes, because
         * each class declares its own copy.
         */
        private const val EXTRA_IS_FROM_SETTINGS = "EXTRA_IS_FROM_SETTINGS"

        /**
         * Runs for both a grant and a denial: it stores the flag first, then closes the activity.
         */
        fun handlePermissionResult(activity: PushNotificationPermissionActivity, isGranted: Boolean) {
            activity.pushStateManager.setPushNotificationEnabled(isGranted)
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, openActivityScope(this))

        // The launcher is registered here because registerForActivityResult must be called before
        // the activity reaches STARTED.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { handlePermissionResult(this, it) }

        // True when the user has denied the permission before without blocking further requests,
        // which sends the flow to the custom dialog below.
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        )
        val permissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        // Defaults to false, so a launch without the extra counts as coming from the splash
        // screen.
        val isFromSettings = intent.getBooleanExtra(EXTRA_IS_FROM_SETTINGS, false)
        // Determine dialog type based on context
        val dialogTypeForTagging = if (isFromSettings) {
            PushPermissionDialogType.CUSTOM_WITH_SETTINGS_REDIRECTION
        } else {
            PushPermissionDialogType.CUSTOM_WITH_INCITEMENT
        }

        val originScreenForTagging = if (isFromSettings)
            PushPermissionDialogOriginScreen.SETTINGS
        else
            PushPermissionDialogOriginScreen.SPLASH

        // Three cases follow. For example, not granted with showRationale false takes the second
        // branch, while a granted permission or a due rationale shows the custom dialog.
        if(permissionGranted){
            taggingPlan.reportPermissionDialogDisplayed(
                origin = originScreenForTagging,
                type = dialogTypeForTagging
            )
            showPermissionDialog(isFromSettings, dialogTypeForTagging)
            // Each branch saves the request time after reporting and displaying its dialog.
            preferencesRepository.saveLastPermissionRequestTime(clockRepository.currentTimeMillis())
        } else if (!showRationale) {
            taggingPlan.reportPermissionDialogDisplayed(
                origin = originScreenForTagging,
                type = PushPermissionDialogType.SYSTEM
            )
            permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            preferencesRepository.saveLastPermissionRequestTime(clockRepository.currentTimeMillis())
        } else {
            taggingPlan.reportPermissionDialogDisplayed(
                origin = originScreenForTagging,
                type = dialogTypeForTagging
            )
            showPermissionDialog(isFromSettings, dialogTypeForTagging)
            preferencesRepository.saveLastPermissionRequestTime(clockRepository.currentTimeMillis())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering drops the callback that references this activity.
        permissionLauncher?.unregister()
        permissionLauncher = null
    }


    /**
     * Each of the four strings is chosen by isSetting. For example, isSetting true picks the
     * settings title, message and both button texts.
     */
    private fun showPermissionDialog(isSetting:Boolean, dialogType: PushPermissionDialogType) {
        val title: String
        val message: String
        val positiveButtonText: String
        val negativeButtonText: String
        // Because run's contract calls the block exactly once, the vals declared above can be
        // assigned inside it.
        resourcesProvider.run {


            title = if (isSetting) {
                getSettingsDialogTitle()
            } else {
                getIncitementDialogTitle()
            }
            message = if (isSetting) {
                getSettingsDialogMessage()
            } else {
                getIncitementDialogMessage()
            }

            positiveButtonText = if (isSetting) {
                getSettingsDialogPositiveButtonText()
            } else {
                getIncitementDialogPositiveButtonText()
            }

            negativeButtonText = if (isSetting) {
                getSettingsDialogNegativeButtonText()
            } else {
                getIncitementDialogNegativeButtonText()
            }
        }

        // Every listener receives the activity and the dialog type, so each click can be tied back
        // to this dialog.
        val dialog = AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            // Listener index 0 handles the positive button, 1 the negative one
            setPositiveButton(
                positiveButtonText,
                DialogButtonListener(this@PushNotificationPermissionActivity, dialogType, 0)
            )
            setNegativeButton(
                negativeButtonText,
                DialogButtonListener(this@PushNotificationPermissionActivity, dialogType, 1)
            )
            // A cancel, such as a back press, goes to a separate listener that is also given the
            // dialog type.
            setOnCancelListener(DialogCancelListener(this@PushNotificationPermissionActivity, dialogType))
        }.create()

        dialog.show()
    }

}
