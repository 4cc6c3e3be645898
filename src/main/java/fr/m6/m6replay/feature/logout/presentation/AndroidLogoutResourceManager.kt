/*
 * Supplies the logout dialog's texts from Android string resources through the injected Context.
 * Each property is a getter that reads the resource again on every access rather than caching it.
 * The two methods format the account email into their message.
 */
package fr.m6.m6replay.feature.logout.presentation

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import app.logout.dialog.LogoutStringResources

class AndroidLogoutResourceManager @Inject constructor(
    private val context: Context
) : LogoutStringResources {
    override val title get() =
        context.resources.getString(R.string.logout_error_message)

    /**
     * Used by the dialog when the user has downloads; the email fills the resource's format
     * argument.
     */
    override fun getMessageFor(email: String): String {
        return context.resources.getString(
            R.string.logout_dialogConfirmationWithDownloads_message,
            email
        )
    }

    /**
     * Used instead of getMessageFor when there are no downloads, with the same email argument.
     */
    override fun getLabelFor(email: String) =
        context.resources.getString(R.string.logout_dialogConfirmation_message, email)

    /**
     * The ViewModel puts this text on the positive button, whose click starts the logout.
     */
    override val cancelLabel get() =
        context.resources.getString(R.string.logout_dialogPositive_action)

    override val errorMessage get() =
        context.resources.getString(R.string.logout_dialogNegative_action)

    override val confirmLabel get() =
        context.resources.getString(R.string.logout_dialogNegative_action)


}
