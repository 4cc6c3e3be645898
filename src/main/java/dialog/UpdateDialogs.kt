package dialog

import android.net.Uri
import fr.m6.m6replay.fragment.UpdaterDialogFragment
import fr.m6.m6replay.helper.UpdateCheckResult

/**
 * Makes the update dialogs of the updater strategies.
 */
object UpdateDialogs {
    val factory = Factory()

    class Factory {
        /** A dialog that must be answered when it closes the app, else one the user may skip. */
        fun create(title: String, message: String, updateStoreUri: Uri?, shouldCloseApp: Boolean): UpdaterDialogFragment =
            UpdaterDialogFragment.make(UpdateCheckResult.UpdaterDialogContent(title, message, updateStoreUri, !shouldCloseApp))
    }
}
