/*
 * Reads forms.json through the injected asset loader and decodes it into forms keyed by FormFlow.
 * The Moshi instance is assembled once, on first access, from adapters for input type strings,
 * consent details, FormFlow enum values and the Field class hierarchy. getForm then requests a map
 * adapter and parses the whole file on every call. Callers that want a single form pick it from
 * the returned map.
 */
package fr.m6.m6replay.feature.fields.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import form.Form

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

import jsonadapter.EnumJsonAdapterFactory
import jsonadapter.TypeLabelJsonAdapterFactory

import loader.FormConfig

import validation.FormParser
import validation.FormRemoteSource

/**
 * Loads the forms to display from the app assets.
 */
internal class FormServer(
    private val assetSourceBufferedLoader: FormConfig,
    private val emailValidator: FormRemoteSource,
    private val passwordValidator: FormParser,
) {
    // Moshi instance able to parse the form fields, built on first use.
    private val moshi: Moshi by lazy {
        // Adapters added here are consulted before Moshi's built-in ones. The FormFlow enum
        // factory is what lets the JSON object keys become map keys.
        val moshiBuilder = Moshi.Builder()
            .add(InputTypeJsonAdapter())
            .add(ConsentDetailsTypeJsonAdapter())
            .add(EnumJsonAdapterFactory(FormFlow::class.java))

        // Field is polymorphic: each JSON field object is decoded into the subclass whose label
        // matches its "type" property. A new Field subclass is only parsed once it is registered
        // here with its own label.
        val fieldAdapterFactory = TypeLabelJsonAdapterFactory.Builder(Field::class.java, "type")
        fieldAdapterFactory.withSubtype(TextInputProfileField::class.java, "textInputProfile")
        fieldAdapterFactory.withSubtype(CheckboxProfileField::class.java, "checkboxProfile")
        fieldAdapterFactory.withSubtype(DateOfBirthProfileField::class.java, "dobProfile")
        fieldAdapterFactory.withSubtype(GenderProfileField::class.java, "genderProfile")
        fieldAdapterFactory.withSubtype(SwitchProfileField::class.java, "switchProfile")
        fieldAdapterFactory.withSubtype(ConfirmationCheckboxField::class.java, "confirmationCheckbox")
        fieldAdapterFactory.withSubtype(EmailInputField::class.java, "emailInput")
        fieldAdapterFactory.withSubtype(PasswordDisplayField::class.java, "password")
        fieldAdapterFactory.withSubtype(PasswordInputField::class.java, "passwordInput")
        fieldAdapterFactory.withSubtype(TextBlockField::class.java, "textBlock")
        fieldAdapterFactory.withSubtype(NotificationSwitchField::class.java, "notificationSwitch")
        fieldAdapterFactory.withSubtype(AccountConsentCheckboxField::class.java, "accountConsentCheckbox")
        fieldAdapterFactory.withSubtype(NewsletterSwitchField::class.java, "newsletterSwitch")

        moshiBuilder.add(fieldAdapterFactory.build()).build()
    }

    // Forms keyed by the flow they belong to.
    fun getForm(): Map<FormFlow, Form> {
        // The parameterized type is built at runtime because Map<FormFlow, Form> loses its type
        // arguments to erasure. Moshi then uses FormFlow to decode each key and Form to decode
        // each value.
        val adapter = moshi.adapter<Map<FormFlow, Form>>(
            Types.newParameterizedType(
                Map::class.java,
                FormFlow::class.java,
                Form::class.java
            )
        )
        // use closes the source whether parsing succeeds or throws. checkNotNull turns a top-level
        // JSON null into an IllegalStateException instead of returning null.
        return assetSourceBufferedLoader.load("forms.json").use { source ->
            checkNotNull(adapter.fromJson(source))
        }
    }
}
