package hu.welnovik.android.rtlmost.feature.form.data

import app.form.FormProvider
import android.content.Context
import app.dispatch.LoginFormFactory
import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.model.item.field.ValueField
import communications.CommunicationsResourceProvider
import communicationsform.NewsletterOptInSwitchField
import communicationsform.NewsletterOptOutCheckboxField
import communicationsform.NotificationSwitchField
import profile.ProfileViewModelFactory
import completeaccount.CompleteAccountResourcesProvider
import config.Config
import formdata.AccountResourceProvider
import formdata.FormStorageInfo
import form.dsl.FormBuilder
import form.dsl.VerticalButtonGroupBlock
import form.dsl.horizontalButtonGroup
import bootstrap.FormFactory
import form.Form
import formresources.FormResourceProvider
import formtext.TextStyle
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
import register.RegisterLegalResourceProvider
import register.RegisterResourceProvider
import registration.RegistrationFormFactory
import form.screens.LoginStep
import validation.DateOfBirthValidator
import app.fieldvalidation.EmailValidator
import validation.PasswordValidator
import javax.inject.Inject

/**
 * One class serves five factory contracts. Each method starts its own FormBuilder, so forms never
 * share builder state.
 */
class HuMobileFormFactory @Inject constructor(
    val context: Context,
    val config: Config,
    val emailValidator: EmailValidator,
    val passwordValidator: PasswordValidator,
    val dateOfBirthValidator: DateOfBirthValidator,
    val formStorageInfo: FormStorageInfo,
    val loginResourceProvider: LoginResourceProvider,
    val registerResourceProvider: RegisterResourceProvider,
    val registerLegalResourceProvider: RegisterLegalResourceProvider,
    val communicationsResourceProvider: CommunicationsResourceProvider,
    val formResourceProvider: FormResourceProvider,
    val completeAccountResourcesProvider: CompleteAccountResourcesProvider,
    val combineProfileFields: CombineProfileFieldsHelper,
    val accountResourceProvider: AccountResourceProvider,
    val newsletterResourceProvider: NewsletterResourceProvider,
) : FormFactory, RegistrationFormFactory, LoginFormFactory, ProfileViewModelFactory, FormProvider {

    /**
     * One step for personal data: first and last name, optional email, date of birth, gender and
     * zip code, then update and skip buttons.
     */
    override fun load(): Form {
        val formBuilder = FormBuilder()
        formBuilder.step {
            title(context.getString(R.string.accountInformation_personalInformationStep_title))
            textInput(FirstNameProfileField(accountResourceProvider, formStorageInfo, FirstNameInputBuilder))
            textInput(LastNameProfileField(accountResourceProvider, formStorageInfo, LastNameInputBuilder))
            // The email field is added only when config.emailSupported is false.
            if (!config.emailSupported) {
                emailTextInput(accountResourceProvider, formStorageInfo, EmailInputBuilder)
            }
            dateOfBirthTextInput(accountResourceProvider, dateOfBirthValidator, DateOfBirthInputBuilder)
            genderInput(accountResourceProvider, formStorageInfo, GenderInputBuilder)
            zipCodeTextInput(accountResourceProvider, formStorageInfo, ZipCodeInputBuilder)

            // Update comes first as the primary button and skip second as a text button.
            horizontalButtonGroup {
                buttonField {
                    label = accountResourceProvider.updateProfileInfoText
                    style = FormButtonStyle.PRIMARY
                }
                buttonField {
                    label = accountResourceProvider.skipText
                    style = FormButtonStyle.TEXTUAL
                }
            }
        }
        return formBuilder.build()
    }

    /**
     * Builds a two-step registration. additionalFields feed the first step and are merged again
     * into the built form. A null email is passed on unchanged as the field's initial value.
     */
    override fun createRegistrationForm(
        additionalFields: List<ValueField<*>>,
        email: String?,
    ): Form {
        val formBuilder = FormBuilder()
        formBuilder.step {
            // The lambda only hands additionalFields through, so their order is the order shown.
            verticalButtonGroup(VerticalButtonGroupBlock { additionalFields })
            textBlockField {
                text = formResourceProvider.separatorLabel
            }
            emailInput(accountResourceProvider, emailValidator) {
                initialValue = email
            }
            passwordInput(accountResourceProvider, passwordValidator) {
                showPasswordVisibilityToggle = true
            }
            buttonField {
                label = accountResourceProvider.nextCtaText
                style = FormButtonStyle.PRIMARY
                action = NavigationAction.NavigateToStep
            }
            buttonField {
                label = formResourceProvider.noAccountLabel
                style = FormButtonStyle.TEXTUAL
                action = NavigationAction.NavigateToStep
            }
            // The newsletter opt-out box starts checked.
            checkBoxField(NewsletterOptOutCheckboxField(newsletterResourceProvider) {
                checked = true
            })
            textBlockField {
                text = registerLegalResourceProvider.text
                style = TextStyle.CAPTION
            }
        }

        // The second step repeats the legal caption from step one, through TextBlockConfigurer.
        formBuilder.step {
            // The empty lambda keeps the date-of-birth defaults.
            dateOfBirthTextInput(accountResourceProvider, dateOfBirthValidator) {}
            genderInput(accountResourceProvider, formStorageInfo, GenderInputConfigurer)
            zipCodeTextInput(accountResourceProvider, formStorageInfo, ZipCodeInputConfigurer)
            // The register action navigates to RegisterFormDestination.RegisterNextStep after
            // submitting.
            buttonField(RegisterButtonConfigurer(this@HuMobileFormFactory))
            textBlockField(TextBlockConfigurer(this@HuMobileFormFactory))
        }
        // The helper joins the built steps with additionalFields, the same list used in step one.
        return combineProfileFields.combine(additionalFields, formBuilder.build())
    }

    /**
     * A single-step form that completes the account: three profile inputs, a submit button and a
     * privacy-link button.
     */
    override fun createForm(): Form {
        val formBuilder = FormBuilder()
        formBuilder.step {
            dateOfBirthTextInput(accountResourceProvider, dateOfBirthValidator) {}
            genderInput(accountResourceProvider, formStorageInfo) {}
            zipCodeTextInput(accountResourceProvider, formStorageInfo) {}
            buttonField {
                label = completeAccountResourcesProvider.update
                style = FormButtonStyle.PRIMARY
                action = SubmissionAction.CompleteAccount
            }
            buttonField {
                label = completeAccountResourcesProvider.confidentialityTerms
                style = FormButtonStyle.TEXTUAL
                action = SubmissionAction.ShowPrivacyLink
            }
        }
        return formBuilder.build()
    }

    /**
     * Newsletter opt-in and notification switches use their default settings (empty configurers).
     */
    override fun createCommunicationsForm(): Form {
        val formBuilder = FormBuilder()
        formBuilder.step {
            subtitle(communicationsResourceProvider.subtitle)
            switchField(NewsletterOptInSwitchField(newsletterResourceProvider) {})
            notificationSwitchField(NotificationSwitchField(communicationsResourceProvider) {})
        }
        return formBuilder.build()
    }

    /**
     * LoginStep gets this factory, the user fields and the email that may be null. The same fields
     * are merged into the result.
     */
    override fun createLoginForm(userInfoParam: List<ValueField<*>>, email: String?): Form {
        val formBuilder = FormBuilder()
        formBuilder.step(LoginStep(this, userInfoParam, email))
        return combineProfileFields.combine(userInfoParam, formBuilder.build())
    }
}
