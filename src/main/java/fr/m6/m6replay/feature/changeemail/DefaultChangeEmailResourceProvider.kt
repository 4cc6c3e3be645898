/*
 * Reads the change-email screen texts from Android string resources through the injected Context.
 * Each member fetches its string on every call instead of caching it, so the values follow the
 * Context's current configuration.
 */
package fr.m6.m6replay.feature.changeemail

import android.content.Context

import app.consent2.ChangeEmailResourceProvider

import javax.inject.Inject

import hu.welnovik.android.rtlmost.R

class DefaultChangeEmailResourceProvider @Inject constructor(
    private val context: Context
) : ChangeEmailResourceProvider {

    override val title: String
        get() = context.getString(R.string.accountInformation_changeEmail_title)
    /**
     * String.format fills the verification template with the app display name as first argument
     * and the given email as second, using the default locale; the template's placeholders must
     * take those two values in that order.
     */
    override fun verificationMessage(email: String): String = String.format(
        context.getString(R.string.changeEmailVerification_message),
        context.getString(R.string.all_appDisplayName),
        email)
    override fun emailHint(): String = context.getString(R.string.changeEmailVerification_email_hint)
    override fun sendCodeAction(): String = context.getString(R.string.changeEmailVerification_sendCode_action)
    override fun noEmailErrorMessage(): String = context.getString(R.string.accountInformation_noEmailError_message)
    override fun cancelButtonTitle(): String = context.getString(R.string.form_cancelButton_title)
    override fun changeEmailAction(): String = context.getString(R.string.accountInformation_changeEmail_action)
    override fun updateSuccessMessage(): String = context.getString(R.string.changeEmailVerification_updateSuccess_message)
    override fun sendCodeAgainAction(): String = context.getString(R.string.changeEmailVerification_sendCodeAgain_action)
}
