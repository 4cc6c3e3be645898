package fr.m6.m6replay.helper

import android.net.Uri

sealed class UpdateCheckResult {
    object NoUpdate : UpdateCheckResult()
    class UpdateDialog(val content: UpdaterDialogContent) : UpdateCheckResult()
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
