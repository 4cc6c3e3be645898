/*
 * Builds a one-step account-linking form from social-login params. The step gets a title formatted
 * with the provider's display name and one horizontal social button group per conflicting
 * provider. When a message is present, it also gets email and password inputs and
 * forgotten-password and link-account buttons. The built form is then passed with the params'
 * additional fields to the combine helper, whose result is returned.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.validator.DefaultEmailValidator
import app.socialform.SocialLoginForm
import feature.linkaccount.navigation.LinkAccountTextProvider
import com.obnomex.feature.form.data.AccountResourceProvider
import form.Form
import form.dsl.FormBuilder
import form.dsl.horizontalButtonGroup
import profilefield.emailInput
import profilefield.passwordInput
import javax.inject.Inject

class LinkAccountFormFactoryImpl @Inject constructor(
    private val emailValidator: DefaultEmailValidator,
    private val combineProfileFields: CombineProfileFieldsHelper,
    internal val linkAccountResources: LinkAccountTextProvider,
    private val accountResourceProvider: AccountResourceProvider
) : SocialLoginForm {

    override fun submit(params: SocialLoginForm.SocialLoginParams): Form {
        val formBuilder = FormBuilder()
        formBuilder.step {
            // A null provider formats an empty string into the title rather than failing.
            title = linkAccountResources.formatMessage(params.provider?.displayName ?: "")

            params.conflictingProviders.forEach { provider ->
                horizontalButtonGroup(HorizontalSocialButtonGroupBuilder(provider, params))
            }

            // The text block needs both conditions: an empty provider list with message "x" adds
            // no text block, yet the inputs below still appear.
            if (params.conflictingProviders.isNotEmpty() && !params.message.isNullOrEmpty()) {
                addTextBlock(TextBlockFieldBuilder(this@LinkAccountFormFactoryImpl))
            }

            // Runs for any non-null message, including "", so an empty message still adds the
            // inputs and buttons but no text block.
            params.message?.let {
                emailInput(accountResourceProvider, emailValidator, EmailInputBuilder(it))
                passwordInput(accountResourceProvider, null, PasswordInputBuilder)
                addButton(ForgottenPasswordButtonBuilder(this@LinkAccountFormFactoryImpl))
                addButton(LinkAccountButtonBuilder(this@LinkAccountFormFactoryImpl, params))
            }
        }
        val form = formBuilder.build()
        return combineProfileFields.combine(params.additionalFields, form)
    }
}
