/*
 * Converts an AccountConsentCheckboxField to and from a JSON object with eight keys. fromJson
 * collects each key into a nullable local. It then calls the Kotlin constructor directly, or, when
 * invert was absent and its default must apply, calls the synthetic defaults constructor, which is
 * found once by reflection and cached in constructorRef. toJson writes the eight properties in the
 * order of options. The field's value is not among them, so it does not survive a JSON round trip.
 */
package fr.m6.m6replay.feature.fields.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.fields.model.FormFlow
import java.lang.reflect.Constructor
import java.util.EnumSet
import com.squareup.moshi.internal.Util as AdapterUtils

/**
 * Generated json adapter for AccountConsentCheckboxField
 */
class AccountConsentCheckboxFieldJsonAdapter(moshi: Moshi) : JsonAdapter<AccountConsentCheckboxField>() {
    /**
     * Positions here are the case numbers in fromJson, from title at 0 through consentType at 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "extraTitle",
        "screens", "mandatory", "errorMessage", "defaultValue", "invert", "consentType")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * This adapter is shared by extraTitle and errorMessage, both nullable Strings, and its result
     * is kept even when null.
     */
    private val extraTitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "extraTitle")

    private val screensAdapter: JsonAdapter<EnumSet<FormFlow>> = moshi.adapter(Types.newParameterizedType(EnumSet::class.java,
        FormFlow::class.java), emptySet(), "screens")

    /**
     * This adapter is shared by mandatory, defaultValue and invert. In fromJson, each of those
     * three uses throws unexpectedNull on a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "mandatory")

    private val consentTypeAdapter: JsonAdapter<ConsentDetails.Type> = moshi.adapter(ConsentDetails.Type::class.java,
        emptySet(), "consentType")

    @Volatile
    private var constructorRef: Constructor<AccountConsentCheckboxField>? = null

    override fun fromJson(reader: JsonReader): AccountConsentCheckboxField {
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<FormFlow>? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var defaultValue: Boolean? = null
        // Starts at the declared default so the reflective path has a value to pass. That value is
        // ignored there because invert's mask bit stays set.
        var invert: Boolean? = false
        var consentType: ConsentDetails.Type? = null
        // Bit 6 (0x40) stands for invert, the seventh constructor parameter, and a set bit tells
        // the defaults constructor to use that parameter's default. Starting at -1 marks every bit
        // as defaulted, and only invert's bit is ever cleared.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, and a repeated key overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-null property throws unexpectedNull here, whereas a
                // missing key is caught later by missingProperty.
                0 -> title = titleAdapter.fromJson(reader)
                    ?: throw AdapterUtils.unexpectedNull("title", "title", reader)
                1 -> extraTitle = extraTitleAdapter.fromJson(reader)
                2 -> screens = screensAdapter.fromJson(reader)
                    ?: throw AdapterUtils.unexpectedNull("screens", "screens", reader)
                3 -> mandatory = booleanAdapter.fromJson(reader)
                    ?: throw AdapterUtils.unexpectedNull("mandatory",
                        "mandatory", reader)
                4 -> errorMessage = extraTitleAdapter.fromJson(reader)
                5 -> defaultValue = booleanAdapter.fromJson(reader)
                    ?: throw AdapterUtils.unexpectedNull("defaultValue",
                        "defaultValue", reader)
                6 -> {
                    invert = booleanAdapter.fromJson(reader)
                        ?: throw AdapterUtils.unexpectedNull("invert",
                            "invert", reader)
                    // Clears invert's bit: -1 and not 0x40 gives 0xffffffbf, which is the value
                    // checked after the loop.
                    mask1 = mask1 and 0x40.inv()
                }
                7 -> consentType = consentTypeAdapter.fromJson(reader)
                    ?: throw AdapterUtils.unexpectedNull("consentType",
                        "consentType", reader)
            }
        }
        reader.endObject()
        // mask1 equals 0xffffffbf only when invert was read, so the ordinary constructor can
        // receive every argument. Otherwise mask1 is still -1.
        return if (mask1 == 0xffffffbf.toInt()) {
            // All parameters of default constructor are provided, we call it directly
            AccountConsentCheckboxField(
                title = title ?: throw AdapterUtils.missingProperty("title", "title", reader),
                extraTitle = extraTitle,
                screens = screens ?: throw AdapterUtils.missingProperty("screens", "screens", reader),
                mandatory = mandatory ?: throw AdapterUtils.missingProperty("mandatory", "mandatory", reader),
                errorMessage = errorMessage,
                defaultValue = defaultValue ?: throw AdapterUtils.missingProperty("defaultValue", "defaultValue",
                    reader),
                invert = invert as Boolean,
                consentType = consentType ?: throw AdapterUtils.missingProperty("consentType", "consentType", reader)
            )
        } else {
            // Reflectively invoke constructor that has defaults, if some parameters are absents
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: AccountConsentCheckboxField::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                EnumSet::class.java,
                Boolean::class.java,
                String::class.java,
                Boolean::class.java,
                Boolean::class.java,
                ConsentDetails.Type::class.java,
                Int::class.javaPrimitiveType,
                AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Required properties are checked the same way on this path. mask1 is -1 here, so
            // invert takes its Kotlin default of false, and the final null fills the
            // default-constructor marker slot.
            localConstructor.newInstance(
                title ?: throw AdapterUtils.missingProperty("title", "title", reader),
                extraTitle,
                screens ?: throw AdapterUtils.missingProperty("screens", "screens", reader),
                mandatory ?: throw AdapterUtils.missingProperty("mandatory", "mandatory", reader),
                errorMessage,
                defaultValue ?: throw AdapterUtils.missingProperty("defaultValue", "defaultValue",
                    reader),
                invert,
                consentType ?: throw AdapterUtils.missingProperty("consentType", "consentType", reader),
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter,
        value: AccountConsentCheckboxField?) {
        // Null instances are rejected here, so callers that need to write null must use nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        extraTitleAdapter.toJson(writer, value.extraTitle)
        writer.name("screens")
        screensAdapter.toJson(writer, value.screens)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        // errorMessage is written through the same String adapter as extraTitle.
        extraTitleAdapter.toJson(writer, value.errorMessage)
        writer.name("defaultValue")
        booleanAdapter.toJson(writer, value.defaultValue)
        writer.name("invert")
        booleanAdapter.toJson(writer, value.invert)
        writer.name("consentType")
        consentTypeAdapter.toJson(writer, value.consentType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountConsentCheckboxField)"
}
