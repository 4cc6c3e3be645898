/*
 * Implements an update strategy on top of Google Play's AppUpdateManager. The check step reads the
 * app's version code, compares it with the configured minimum version to pick Optional or
 * Mandatory, and reports an update only when Play says one is available. The Play AppUpdateInfo is
 * kept inside UpdateAvailable, and startUpdate reads it back to run the update flow.
 */
package com.obnomex.plugin.updater.google

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import config.Config

import com.obnomex.feature.updater.`UpdateAvailabilityStatus$Available$Mode` as Mode
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import javax.inject.Inject

import domain.GetAppVersionCode as GetAppVersionCodeUseCase
import updater.UpdateAvailable
import updater.UpdateAvailabilityResult
import updater.UpdateNotAvailable
import updater.UpdaterStrategy

import tasks.forceAwait

import app.tracking2.ErrorReporter as StackTraceTaggingPlan


class GooglePlayUpdaterStrategy @Inject constructor(
    private val appUpdateManager: AppUpdateManager,
    private val config: Config,
    private val getAppVersionCode: GetAppVersionCodeUseCase,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan
) : UpdaterStrategy {

    /**
     * Any exception during the check, including a failed Play task, becomes UpdateNotAvailable
     * rather than reaching the caller.
     */
    override suspend fun checkUpdateAvailability(): UpdateAvailabilityResult { return try {
        // A null version code ends the check early with no update.
        val appVersionCode = getAppVersionCode.getAppVersionCode() ?: return UpdateNotAvailable
        // The minimum defaults to 1 when the config key is missing. For example, a version code of
        // 40 against a minimum of 45 fails the >= test, so the mode is Mandatory. A version code
        // of 45 or higher gives Optional.
        val targetUpdateMode = if (appVersionCode >= config.getLongOr(1, "updateMinimumVersion")) Mode.Optional else Mode.Mandatory
        val appUpdateInfoForcedAwait = appUpdateManager.appUpdateInfo.forceAwait()
        if (appUpdateInfoForcedAwait.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // The Play info is stored so that startUpdate can pass it back to the manager.
            UpdateAvailable(targetUpdateMode, appUpdateInfoForcedAwait)
        } else {
            UpdateNotAvailable
        }
    } catch (ex: Exception) {
        UpdateNotAvailable
    } }

    override suspend fun startUpdate(activity: FragmentActivity, fragmentManager: FragmentManager, updateAvailable: UpdateAvailable) {
        // The cast is outside the try, so a payload that is not an AppUpdateInfo throws to the
        // caller, and neither the report nor the finally block runs.
        val appUpdateInfo = updateAvailable.appUpdateInfo as AppUpdateInfo
        try {
            // The update uses Play's immediate (full-screen) flow type.
            val appUpdateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
            appUpdateManager.startUpdateFlow(appUpdateInfo, activity, appUpdateOptions).forceAwait()
        } catch (ex: Exception) {
            // Flow failures are reported and swallowed, and the finally block still runs.
            stackTraceTaggingPlan.report(ex)
        } finally {
            // Mandatory updates close the app once the update flow has ended
            if (updateAvailable.mode == Mode.Mandatory) activity.finish() else fragmentManager.setFragmentResult("FRAGMENT_REQUEST_KEY", Bundle.EMPTY)
        }
    }
}
