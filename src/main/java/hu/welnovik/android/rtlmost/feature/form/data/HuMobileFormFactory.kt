/*
 * Defines the app's forms with the FormBuilder DSL: a personal-data edit form, a two-step
 * registration, a complete-account step, a communications step and a login form. Each method
 * creates its own FormBuilder, fills one or more steps with inputs, text blocks and buttons, then
 * calls build. The registration and login results also pass through
 * CombineProfileFieldsHelper.combine with the caller's fields. The injected validators, resource
 * providers and config are only read, and the class keeps no mutable state of its own, so its
 * methods need no call order. RegisterButtonConfigurer and TextBlockConfigurer receive the factory
 * and read its public providers.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import app.form.FormProvider
import android.content.Context
import app.dispatch.LoginFormFactory
import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.authentication.data.completeaccount.CompleteAccountResourcesProvider
import com.obnomex.feature.authentication.presentation.register.LegalResourceProvider as RegisterLegalResourceProvider
import com.obnomex.feature.form.data.AccountResourceProvider
import com.obnomex.feature.form.data.FormStorageInfo
import com.obnomex.feature.form.domain.model.CancelAction
import com.obnomex.feature.form.domain.model.CompleteAccountFormDestination
import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.InternalNavigationAction
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.RegisterFormDestination
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.validator.DefaultEmailValidator
import com.obnomex.feature.form.domain.model.item.field.ValueField
import communications.CommunicationsResourceProvider
import communicationsform.NewsletterOptInSwitchField
import communicationsform.NewsletterOptOutCheckboxField
import communicationsform.NotificationSwitchField
import profile.ProfileViewModelFactory
import config.Config
import form.dsl.FormBuilder
import form.dsl.horizontalButtonGroup
import bootstrap.CompleteAccountFormFactory
import bootstrap.FormFactory
import form.Form
import form.style.TextStyle
import hu.welnovik.android.rtlmost.R
import login.LoginResourceProvider
import newsletter.NewsletterResourceProvider
import profilefield.FirstNameProfileField
import profilefield.LastNameProfileField
import profilefield.dateOfBirthTextInput
import profilefield.emailInput
import profilefield.emailTextInput
import profilefield.genderInput
import profilefield.passwordInput
import profilefield.zipCodeTextInput
import register.RegisterResourceProvider
import registration.RegistrationFormFactory
import form.screens.LoginStep
import validation.CalendarValidator
import validation.TextValidator
import javax.inject.Inject

/**
 * One instance answers six interfaces; registerResourceProvider and registerLegalResourceProvider
 * must stay readable from outside, since the configurer classes read them through the factory.
 */
class HuMobileFormFactory @Inject constructor(
    val context: Context,
    val config: Config,
    val emailValidator: DefaultEmailValidator,
    val passwordValidator: TextValidator,
    val dateOfBirthValidator: CalendarValidator,
    val formStorageInfo: FormStorageInfo,
    val loginResourceProvider: LoginResourceProvider,
    val registerResourceProvider: RegisterResourceProvider,
    val registerLegalResourceProvider: RegisterLegalResourceProvider,
    val communicationsResourceProvider: CommunicationsResourceProvider,
    val completeAccountResourcesProvider: CompleteAccountResourcesProvider,
    val combineProfileFields: CombineProfileFieldsHelper,
    val accountResourceProvider: AccountResourceProvider,
    val newsletterResourceProvider: NewsletterResourceProvider,
) : FormFactory, CompleteAccountFormFactory, RegistrationFormFactory, LoginFormFactory, ProfileViewModelFactory, FormProvider {

    /**
     * One step for personal data: first and last name, optional email, date of birth, gender and
     * zip code, then submit and cancel buttons.
     */
    override fun load(): Form {
        val formBuilder = FormBuilder()
        formBuilder.step {
            title = context.getString(R.string.accountInformation_personalInformationStep_title)
            // The name fields are passed as ready profile-field objects to addTextInput, while the
            // later inputs come from extension helpers; all of them take accountResourceProvider,
            // and all but date of birth take formStorageInfo.
            addTextInput(FirstNameProfileField(accountResourceProvider, formStorageInfo, FirstNameInputBuilder))
            addTextInput(LastNameProfileField(accountResourceProvider, formStorageInfo, LastNameInputBuilder))
            // The email field is added only when the e-mail is not changed through its own
            // verified section (the config's emailChangeVerificationOn, as the screen reads it).
            if (!config.getBooleanOr("emailChangeVerificationOn", false)) {
                emailTextInput(accountResourceProvider, formStorageInfo, EmailInputBuilder)
            }
            // Date of birth gets the injected CalendarValidator in place of formStorageInfo, the
            // only input in this step handed a validator.
            dateOfBirthTextInput(accountResourceProvider, dateOfBirthValidator, DateOfBirthInputBuilder)
            genderInput(accountResourceProvider, formStorageInfo, GenderInputBuilder)
            zipCodeTextInput(accountResourceProvider, formStorageInfo, ZipCodeInputBuilder)

            // Submit comes first as the primary button and cancel second as the secondary one.
            horizontalButtonGroup {
                addButton {
                    title = context.getString(R.string.form_submitButton_title)
                    style = FormButtonStyle.PRIMARY
                    // Submit() is given no follow-up navigation, unlike the complete-account
                    // button in createForm.
                    action = SubmissionAction.Submit()
                }
                addButton {
                    title = context.getString(R.string.form_cancelButton_title)
                    style = FormButtonStyle.SECONDARY
                    action = CancelAction.Cancel
                }
            }
        }
        return formBuilder.build()
    }

    /**
     * Builds a two-step registration. additionalFields feed the first step and are merged again
     * into the built form. A null email leaves the e-mail field empty.
     */
    override fun createRegistrationForm(
        additionalFields: List<ValueField<*>>,
        email: String?,
    ): Form {
        // Step one holds the social buttons, an e-mail and password sign-up, a link to login, the
        // newsletter checkbox and the legal text.
        val formBuilder = FormBuilder()
        formBuilder.step {
            // The social buttons hand additionalFields on to the social registration.
            addGroup(VerticalButtonGroup(additionalFields))
            addTextBlock {
                title = registerResourceProvider.emailRegisterTitle()
                style = TextStyle.SEPARATOR
            }
            // The given email is the input's starting value (the builder's placeholder).
            emailInput(accountResourceProvider, emailValidator) {
                placeholder = email
            }
            // The password input uses the injected TextValidator and an empty block, so its
            // builder defaults stay.
            passwordInput(accountResourceProvider, passwordValidator) {}
            addButton {
                title = context.getString(R.string.form_nextButton_title)
                style = FormButtonStyle.PRIMARY
                // NextStep is an internal navigation, not a submission; only the register button
                // in step two submits, with SubmissionAction.Register.
                action = InternalNavigationAction.NextStep
            }
            addButton {
                title = registerResourceProvider.loginAction()
                style = FormButtonStyle.LINK
                // Styled as a link, this button opens RegisterFormDestination.Login instead of
                // moving between steps.
                action = NavigationAction.NavigateToScreen(RegisterFormDestination.Login)
            }
            // Unlike the opt-in switch in createCommunicationsForm, this newsletter field is an
            // opt-out checkbox, and it starts checked.
            addCheckbox(NewsletterOptOutCheckboxField(newsletterResourceProvider) {
                checked = true
            })
            // The same legal caption appears again in step two through TextBlockConfigurer.
            addTextBlock {
                title = registerLegalResourceProvider.legalText
                style = TextStyle.CAPTION
            }
        }

        // Step two holds the profile inputs and the register button; its gender and zip code
        // blocks are this package's no-op configurers.
        formBuilder.step {
            dateOfBirthTextInput(accountResourceProvider, dateOfBirthValidator) {}
            genderInput(accountResourceProvider, formStorageInfo, GenderInputConfigurer)
            zipCodeTextInput(accountResourceProvider, formStorageInfo, ZipCodeInputConfigurer)
            // this@HuMobileFormFactory is needed because a plain this inside the step block refers
            // to the step receiver, not the factory.
            addButton(RegisterButtonConfigurer(this@HuMobileFormFactory))
            addTextBlock(TextBlockConfigurer(this@HuMobileFormFactory))
        }
        // combine gets the caller's fields first and the built two-step form second, and its
        // result is what callers receive.
        return combineProfileFields.combine(additionalFields, formBuilder.build())
    }

    /**
     * Builds the complete-account form: one step with date of birth, gender and zip code, a submit
     * button and a privacy link.
     */
    override fun createForm(): Form {
        val formBuilder = FormBuilder()
        formBuilder.step {
            dateOfBirthTextInput(accountResourceProvider, dateOfBirthValidator) {}
            // Gender and zip code get inline empty blocks rather than the named builder values
            // used in load; both kinds are no-ops.
            genderInput(accountResourceProvider, formStorageInfo) {}
            zipCodeTextInput(accountResourceProvider, formStorageInfo) {}
            // Submitting leads to the next complete-account step.
            addButton {
                title = context.getString(R.string.account_profileComplete_action)
                style = FormButtonStyle.PRIMARY
                action = SubmissionAction.Submit(
                    NavigationAction.NavigateToScreen(CompleteAccountFormDestination.CompleteAccountNextStep)
                )
            }
            // The privacy page's URL is read from the config each time the form is built.
            addButton {
                title = context.getString(R.string.all_privacy_text)
                style = FormButtonStyle.LINK
                // The URL goes to OpenUrl exactly as config returns it, whereas load uses
                // getBooleanOr with a default of false.
                action = NavigationAction.OpenUrl(config["accountPrivacyUrl"])
            }
        }
        return formBuilder.build()
    }

    /**
     * One step with the communications subtitle as its description and two switches, for
     * newsletter opt-in and notifications; no buttons are added.
     */
    override fun createCommunicationsForm(): Form {
        val formBuilder = FormBuilder()
        formBuilder.step {
            description = communicationsResourceProvider.subtitle
            addSwitch(NewsletterOptInSwitchField(newsletterResourceProvider) {})
            addNotification(NotificationSwitchField(communicationsResourceProvider) {})
        }
        return formBuilder.build()
    }

    /**
     * LoginStep gets this factory, the user fields and the email that may be null. The same fields
     * are merged into the result.
     */
    override fun createLoginForm(fields: List<ValueField<*>>, email: String?): Form {
        val formBuilder = FormBuilder()
        // All content of this step is defined by LoginStep; this method adds nothing beyond
        // building and combining.
        formBuilder.step(LoginStep(this, fields, email))
        return combineProfileFields.combine(fields, formBuilder.build())
    }
}
