package fr.m6.m6replay.feature.fields.usecase

import app.base.core.domain.usecase.NoParamsUseCase
import app.fieldvalidation.EmailValidator
import app.base.core.feature.form.validator.PasswordValidator
import app.base.core.util.json.EnumJsonAdapterFactory
import app.base.core.util.json.PolymorphicAdapterFactory

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import fr.m6.m6replay.feature.fields.adapter.ConsentDetailsTypeJsonAdapter
import fr.m6.m6replay.feature.fields.adapter.InputTypeJsonAdapter
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.model.FieldScreen
import fr.m6.m6replay.feature.fields.model.field.AccountConsentCheckboxField
import fr.m6.m6replay.feature.fields.model.field.CheckboxProfileField
import fr.m6.m6replay.feature.fields.model.field.ConfirmationCheckboxField
import fr.m6.m6replay.feature.fields.model.field.DateOfBirthProfileField
import fr.m6.m6replay.feature.fields.model.field.EmailInputField
import fr.m6.m6replay.feature.fields.model.field.GenderProfileField
import fr.m6.m6replay.feature.fields.model.field.NewsletterSwitchField
import fr.m6.m6replay.feature.fields.model.field.NotificationSwitchField
import fr.m6.m6replay.feature.fields.model.field.PasswordDisplayField
import fr.m6.m6replay.feature.fields.model.field.PasswordInputField
import fr.m6.m6replay.feature.fields.model.field.SwitchProfileField
import fr.m6.m6replay.feature.fields.model.field.TextBlockField
import fr.m6.m6replay.feature.fields.model.field.TextInputProfileField

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Every execute reads and parses the whole source again; only the Moshi instance is reused.
 */
class GetAllFieldsUseCase(
    private val getFieldsSourceUseCase: GetFieldsSourceUseCase,
    private val emailValidator: EmailValidator,
    private val passwordValidator: PasswordValidator
) : NoParamsUseCase<Single<List<Field>>> {
    override fun execute(): Single<List<Field>> {
        // fromCallable defers the read until subscription, so parse failures arrive as onError
        // rather than being thrown to the caller.
        return Single.fromCallable<List<Field>> {
            val fieldListType = Types.newParameterizedType(List::class.java, Field::class.java)
            val adapter = moshi.adapter<List<Field>>(fieldListType)
            // fromJson returns null for a JSON null document, which becomes an empty list.
            adapter.fromJson(getFieldsSourceUseCase.execute())
                ?.map { field ->
                    // Attach the validators to the input fields
                    when (field) {
                        is PasswordInputField -> field.validator = passwordValidator
                        is EmailInputField -> field.validator = emailValidator
                    }
                    // The same instances are returned, with validators set on them in place.
                    field
                } ?: emptyList()
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Built once per use case instance, on the first execute.
     */
    private val moshi by lazy {
        Moshi.Builder()
            .add(InputTypeJsonAdapter())
            .add(ConsentDetailsTypeJsonAdapter())
            .add(EnumJsonAdapterFactory(FieldScreen::class.java))
            .add(
                PolymorphicAdapterFactory.Builder(Field::class.java, "type").apply {
                    withSubtype(TextInputProfileField::class.java, "textInputProfile")
                    withSubtype(CheckboxProfileField::class.java, "checkboxProfile")

                    withSubtype(DateOfBirthProfileField::class.java, "dobProfile")
                    withSubtype(GenderProfileField::class.java, "genderProfile")
                    withSubtype(SwitchProfileField::class.java, "switchProfile")
                    withSubtype(ConfirmationCheckboxField::class.java, "confirmationCheckbox")
                    withSubtype(EmailInputField::class.java, "emailInput")
                    // "password" and "passwordInput" map to different classes; only
                    // PasswordInputField receives a validator.
                    withSubtype(PasswordDisplayField::class.java, "password")
                    withSubtype(PasswordInputField::class.java, "passwordInput")
                    withSubtype(TextBlockField::class.java, "textBlock")
                    withSubtype(NotificationSwitchField::class.java, "notificationSwitch")
                    withSubtype(AccountConsentCheckboxField::class.java, "accountConsentCheckbox")
                    withSubtype(NewsletterSwitchField::class.java, "newsletterSwitch")
                }.build()
            )
            .build()
    }
}
