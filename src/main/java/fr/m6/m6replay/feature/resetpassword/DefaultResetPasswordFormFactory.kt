package fr.m6.m6replay.feature.resetpassword

import com.obnomex.feature.form.data.AccountResourceProvider
import com.obnomex.feature.form.domain.model.ChangePasswordFormDestination
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.validator.DefaultEmailValidator
import form.Form
import form.dsl.FormBuilder
import javax.inject.Inject
import resetpassword.ResetPasswordFormFactory
import resetpassword.ResetPasswordTexts

class DefaultResetPasswordFormFactory @Inject constructor(
    internal val resetPasswordResourceProvider: ResetPasswordTexts,
    private val emailValidator: DefaultEmailValidator,
    private val accountResourceProvider: AccountResourceProvider
) : ResetPasswordFormFactory {

    /**
     * Builds a single step with a title, a description, an email field showing the given
     * email and one submit button.
     */
    override fun createForm(email: String): Form =
        FormBuilder().apply {
            step {
                title = resetPasswordResourceProvider.title
                description = resetPasswordResourceProvider.message

                addEmail {
                    title = accountResourceProvider.emailTitle
                    validator = emailValidator
                    // The email is only the field's starting text. Checking it is left to
                    // emailValidator.
                    EmailInputInitializer(email).invoke(this)
                }

                addButton {
                    title = resetPasswordResourceProvider.buttonText
                    action = SubmissionAction.ResetPassword(
                        NavigationAction.NavigateToScreen(ChangePasswordFormDestination.ResetPasswordConfirmation)
                    )
                }
            }
        }.build()
}
