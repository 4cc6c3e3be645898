package fr.m6.m6replay.feature.resetpassword

import account.AccountResourceProvider
import dsl.form
import fields.emailInputField
import form.Form
import javax.inject.Inject
import resetpassword.ResetPasswordFormFactory
import resetpassword.ResetPasswordTexts
import app.fieldvalidation.EmailValidator

class DefaultResetPasswordFormFactory @Inject constructor(
    internal val resetPasswordResourceProvider: ResetPasswordTexts,
    private val emailValidator: EmailValidator,
    private val accountResourceProvider: AccountResourceProvider
) : ResetPasswordFormFactory {

    /**
     * Builds a single step with a title, a description, an email field prefilled with the given
     * email and one submit button.
     */
    override fun createForm(email: String): Form =
        form {
            step {
                title = resetPasswordResourceProvider.title
                description = resetPasswordResourceProvider.message

                emailInputField(accountResourceProvider, emailValidator) {
                    // The email is only the field's starting value. Checking it is left to
                    // emailValidator.
                    value = email
                }

                buttons {
                    submitButton {
                        title = resetPasswordResourceProvider.buttonText
                    }
                }
            }
        }
}
