/*
 * Builds the change-email verification forms: loadForm assembles the step that takes an address
 * and a code, and saveForm a follow-up step that ends with a caption for an error message. Both
 * steps use the resource provider's title, and most fields receive this factory, whose internal
 * resource provider and tagging plan are visible to them within the module. The account resource
 * provider and storage info are consumed only by the email text input.
 */
package fr.m6.m6replay.feature.changeemail

import com.obnomex.feature.form.data.AccountResourceProvider
import com.obnomex.feature.form.data.FormStorageInfo

import profilefield.emailTextInput

import app.consent2.ChangeEmailResourceProvider
import emailforms.ChangeEmailVerificationFormFactory

import form.Form

import form.dsl.FormBuilder
import form.dsl.horizontalButtonGroup

import javax.inject.Inject

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan

class DefaultChangeEmailVerificationFormFactory @Inject constructor(
    private val accountResourceProvider: AccountResourceProvider,
    private val storageInfo: FormStorageInfo,
    internal val changeEmailResourceProvider: ChangeEmailResourceProvider,
    internal val taggingPlan: AccountTaggingPlan
) : ChangeEmailVerificationFormFactory {

    /**
     * The fields are added in display order: message, email input, code input, resend timer, then
     * the horizontal button row. A null email is shown as empty
     * text in the message field.
     */
    override fun loadForm(email: String?): Form = FormBuilder().apply {
        step {
            title = changeEmailResourceProvider.title
            addTextBlock(VerificationEmailMessageField(this@DefaultChangeEmailVerificationFormFactory, email.orEmpty()))
            emailTextInput(
                accountResourceProvider,
                storageInfo,
                EmailTextInputField(this@DefaultChangeEmailVerificationFormFactory)
            )
            // The code input takes a shared filter configuration object rather than a field built
            // around this factory.
            addCodeInput(CodeInputFilterConfig)
            addButton(ResendCodeTimerButtonField(this@DefaultChangeEmailVerificationFormFactory))
            horizontalButtonGroup(VerificationButtonGroupField(this@DefaultChangeEmailVerificationFormFactory))
        }
    }.build()

    /**
     * Order is message, resend link, then the caption showing errorMessage; a null email is shown
     * as empty text in the message, as in loadForm.
     */
    override fun saveForm(email: String?, errorMessage: String): Form = FormBuilder().apply {
        step {
            title = changeEmailResourceProvider.title
            addTextBlock(VerificationCodeMessageField(this@DefaultChangeEmailVerificationFormFactory, email.orEmpty()))
            addButton(ResendCodeLinkButtonField(this@DefaultChangeEmailVerificationFormFactory))
            addTextBlock(VerificationCaptionTextField(errorMessage))
        }
    }.build()

}
