/*
 * Builds the one-step change-email form, whose content depends on whether the user already has an
 * email address; both variants use the title from the resource provider.
 */
package fr.m6.m6replay.feature.changeemail

import emailforms.ChangeEmailFormFactory
import app.consent2.ChangeEmailResourceProvider

import form.Form

import form.dsl.FormBuilder

import javax.inject.Inject

class DefaultChangeEmailFormFactory @Inject constructor(
    internal val changeEmailResourceProvider: ChangeEmailResourceProvider
) : ChangeEmailFormFactory {

    /**
     * Null and empty both take the first branch: an account with email "" sees only the
     * explanatory text block and no change button, while a real address is shown as static text
     * followed by the change button.
     */
    override fun loadForm(userEmail: String?): Form = if (userEmail.isNullOrEmpty()) {
        FormBuilder().apply {
            step {
                title = changeEmailResourceProvider.title
                addTextBlock(ChangeEmailTextBlockField(this@DefaultChangeEmailFormFactory))
            }
        }.build()
    } else {
        FormBuilder().apply {
            step {
                title = changeEmailResourceProvider.title
                addTextBlock(StaticTextBlockField(userEmail))
                addButton(ChangeEmailButtonField(this@DefaultChangeEmailFormFactory))
            }
        }.build()
    }
}
