/*
 * Loads the field definitions from the source GetFieldsSourceUseCase opens and parses them into
 * Field subclasses. The Moshi instance picks each subclass from the JSON "type" key. The injected
 * validators are then attached to password and email input fields. The work is deferred into a
 * Single that runs on the IO scheduler, so nothing is read until subscription, and each
 * subscription reads and parses again. The Moshi instance is built lazily once and shared by all
 * calls on the same use case object.
 */
package fr.m6.m6replay.feature.fields.usecase

import fr.m6.m6replay.common.usecase.NoParamUseCase
import validation.TextValidator
import fr.m6.m6replay.parser.moshi.EnumSetFactory
import fr.m6.m6replay.parser.moshi.PolymorphicJsonAdapterFactory

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import fr.m6.m6replay.feature.fields.adapter.ConsentDetailsTypeJsonAdapter
import fr.m6.m6replay.feature.fields.adapter.InputTypeJsonAdapter
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.model.FormFlow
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

class GetAllFieldsUseCase(
    private val getFieldsSourceUseCase: GetFieldsSourceUseCase,
    private val emailValidator: TextValidator,
    private val passwordValidator: TextValidator
) : NoParamUseCase<Single<List<Field>>> {
    override fun execute(): Single<List<Field>> {
        // Exceptions from opening or parsing the source are delivered as the Single's error rather
        // than thrown from execute.
        return Single.fromCallable<List<Field>> {
            // Moshi needs the full List<Field> Type because the generic argument is erased at
            // runtime; the element type Field is served by the polymorphic factory below.
            val fieldListType = Types.newParameterizedType(List::class.java, Field::class.java)
            val adapter = moshi.adapter<List<Field>>(fieldListType)
            // use closes the source after parsing, even when parsing throws; a JSON null yields
            // null and turns into an empty list.
            getFieldsSourceUseCase.execute().use { adapter.fromJson(it) }
                ?.map { field ->
                    // Attach the validators to the input fields
                    when (field) {
                        is PasswordInputField -> field.validator = passwordValidator
                        is EmailInputField -> field.validator = emailValidator
                    }
                    // The same instance is returned, so validators are set by mutation, and every
                    // other field type passes through unchanged.
                    field
                } ?: emptyList()
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first subscriptions still build a
     * single instance.
     */
    private val moshi by lazy {
        Moshi.Builder()
            .add(InputTypeJsonAdapter())
            .add(ConsentDetailsTypeJsonAdapter())
            .add(EnumSetFactory(FormFlow::class.java))
            .add(
                PolymorphicJsonAdapterFactory.Builder(Field::class.java, "type").apply {
                    addSubType(TextInputProfileField::class.java, "textInputProfile")
                    addSubType(CheckboxProfileField::class.java, "checkboxProfile")

                    addSubType(DateOfBirthProfileField::class.java, "dobProfile")
                    addSubType(GenderProfileField::class.java, "genderProfile")
                    addSubType(SwitchProfileField::class.java, "switchProfile")
                    addSubType(ConfirmationCheckboxField::class.java, "confirmationCheckbox")
                    addSubType(EmailInputField::class.java, "emailInput")
                    // The "password" tag maps to PasswordDisplayField, not PasswordInputField, so
                    // fields with that tag receive no validator in execute.
                    addSubType(PasswordDisplayField::class.java, "password")
                    addSubType(PasswordInputField::class.java, "passwordInput")
                    addSubType(TextBlockField::class.java, "textBlock")
                    addSubType(NotificationSwitchField::class.java, "notificationSwitch")
                    addSubType(AccountConsentCheckboxField::class.java, "accountConsentCheckbox")
                    addSubType(NewsletterSwitchField::class.java, "newsletterSwitch")
                }.build()
            )
            .build()
    }
}
