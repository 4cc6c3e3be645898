/*
 * Supplies change-email texts from Android string resources through the injected context.
 */
package com.obnomex.feature.accountmanagement.data.changeemail

import android.content.Context
import app.consent2.ChangeEmailResourceProvider
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R

class DefaultChangeEmailResourceProvider @Inject constructor(private val context: Context) :
    ChangeEmailResourceProvider {

    /**
     * Read on every access, so it follows the context's current resources.
     */
    override val title: String
        get() = context.getString(R.string.accountInformation_changeEmail_title)

    /**
     * Fills the message's format arguments in order: the app display name first, then the given
     * email.
     */
    override fun getVerificationMessage(email: String): String {
        return context.getString(R.string.changeEmailVerification_message).format(
            context.getString(R.string.all_appDisplayName), email
        )
    }
}
