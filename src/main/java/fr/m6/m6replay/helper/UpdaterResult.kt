/*
 * Outcome of an update check: either nothing to show, or a dialog with texts, an optional action
 * URI and a skippable flag.
 */
package fr.m6.m6replay.helper

import android.net.Uri

sealed class UpdaterResult {
    object NoUpdate : UpdaterResult()
    class Update(val content: UpdaterDialogContent) : UpdaterResult()

    data class UpdaterDialogContent(
            val title: String,
            val message: String,
            val actionUri: Uri?,
            val isSkippable: Boolean)
}
