/*
 * Supplies the help form's title, message, email hint and submit label from Android string
 * resources.
 */
package com.obnomex.feature.authentication.data.emailvalidationhelp

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class EmailValidationHelpResourcesProviderImpl @Inject constructor(
    private val context: Context
) : EmailValidationHelpResourcesProvider {
    /**
     * Each getter calls getString on every access instead of caching, so reads always reflect the
     * Context's current resources.
     */
    override val title: String get() = context.getString(R.string.emailValidationHelp_title)
    override val message: String get() = context.getString(R.string.emailValidationHelp_message)
    override val emailTitle: String get() = context.getString(R.string.emailValidationHelp_email_hint)
    override val buttonText: String get() = context.getString(R.string.emailValidationHelp_submit_action)
}
