package fr.m6.m6replay.helper

import android.net.Uri
import com.obnomex.feature.updater.UpdateAvailabilityStatus
import updater.UpdaterStrategy

sealed class UpdateCheckResult {
    object NoUpdate : UpdateCheckResult()
    class UpdateDialog(val content: UpdaterDialogContent) : UpdateCheckResult()
    /**
     * An update that an updater strategy found; [updateInfo] tells its mode, and the strategy that leads to it.
     */
    class UpdateAvailable(val updateInfo: UpdateInfo) : UpdateCheckResult()
    data class UpdateInfo(val strategy: UpdaterStrategy, val update: updater.UpdateAvailable) {
        val status get() = UpdateAvailabilityStatus.Available(update.mode)
    }
    /**
     * actionUri may be null, so a dialog can come without a link.
     */
    data class UpdaterDialogContent(
        val title: String,
        val message: String,
        val actionUri: Uri?,
        val isSkippable: Boolean
    )
}
