/*
 * Reads and writes AccountConsentToggleField as a JSON object with Moshi. fromJson matches each
 * name in the object against a fixed option list, keeps each decoded value in a local, and tracks
 * in a bit mask which defaulted parameters were seen. It then either calls the constructor
 * directly or, when a defaulted field was absent, calls the Kotlin default-arguments constructor
 * through reflection so the declared defaults apply. toJson writes all nine properties in a fixed
 * order, nulls included.
 */
package com.obnomex.feature.form.domain.model.item.field.consent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AccountConsentToggleFieldJsonAdapter(moshi: Moshi) : JsonAdapter<AccountConsentToggleField>() {

    /**
     * Index order here must match the when branches in fromJson: selectName returns the position
     * of a matched name, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "mandatory",
        "errorMessage",
        "defaultValue",
        "invert",
        "consentType",
        "value",
        "givenConsentDescription",
        "refusedConsentDescription"
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * One non-null Boolean adapter is shared by mandatory, defaultValue and invert, as
     * stringAdapter is by the three nullable strings.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "mandatory")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    private val consentTypeAdapter: JsonAdapter<FormConsentType> = moshi.adapter(FormConsentType::class.java, emptySet(), "consentType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<AccountConsentToggleField>? = null

    override fun fromJson(reader: JsonReader): AccountConsentToggleField {
        var title: String? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var defaultValue: Boolean? = null
        var invert: Boolean = false
        var consentType: FormConsentType? = null
        var value: Boolean? = null
        var givenConsentDescription: String? = null
        var refusedConsentDescription: String? = null
        // Each bit stands for one constructor parameter in declaration order, and a cleared bit
        // means the value was read from JSON. Only invert (bit 4, 0x10) and value (bit 6, 0x40)
        // have defaults, so only those bits are ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra JSON keys do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a non-null property throws at once, rather than later
                // as a missing property.
                0 -> title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                1 -> mandatory = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("mandatory", "mandatory", reader)
                // Nullable strings keep a JSON null as null, the same as an absent key.
                2 -> errorMessage = stringAdapter.fromJson(reader)
                3 -> defaultValue = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("defaultValue", "defaultValue", reader)
                4 -> {
                    invert = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("invert", "invert", reader)
                    mask = mask and 0x0000_0010.inv()
                }
                5 -> consentType = consentTypeAdapter.fromJson(reader) ?: throw unexpectedNull("consentType", "consentType", reader)
                6 -> {
                    value = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x0000_0040.inv()
                }
                7 -> givenConsentDescription = stringAdapter.fromJson(reader)
                8 -> refusedConsentDescription = stringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()

        // 0xffffffaf equals -1 with 0x10 and 0x40 cleared, so this branch runs only when both
        // invert and value appeared, and the primary constructor can be called with no defaults
        // left to apply.
        return if (mask == 0xffff_ffaf.toInt()) {
            // Required properties absent from the object throw missingProperty, naming the
            // property.
            val titleLocal = title ?: throw missingProperty("title", "title", reader)
            val mandatoryLocal = mandatory ?: throw missingProperty("mandatory", "mandatory", reader)
            val defaultValueLocal = defaultValue ?: throw missingProperty("defaultValue", "defaultValue", reader)
            val consentTypeLocal = consentType ?: throw missingProperty("consentType", "consentType", reader)

            AccountConsentToggleField(
                title = titleLocal,
                mandatory = mandatoryLocal,
                errorMessage = errorMessage,
                defaultValue = defaultValueLocal,
                invert = invert,
                consentType = consentTypeLocal,
                value = value,
                givenConsentDescription = givenConsentDescription,
                refusedConsentDescription = refusedConsentDescription
            )
        } else {
            // Otherwise the synthetic constructor with a trailing Int mask and marker parameter is
            // used. Example: only invert present gives mask 0xffffffef; bit 6 is still set, so
            // value gets its declared default of null.
            val constructor = constructorRef ?: AccountConsentToggleField::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                FormConsentType::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            val titleLocal = title ?: throw missingProperty("title", "title", reader)
            val mandatoryLocal = mandatory ?: throw missingProperty("mandatory", "mandatory", reader)
            val defaultValueLocal = defaultValue ?: throw missingProperty("defaultValue", "defaultValue", reader)
            val consentTypeLocal = consentType ?: throw missingProperty("consentType", "consentType", reader)

            // The mask tells that constructor which arguments to replace with defaults; the final
            // null fills the marker parameter.
            constructor.newInstance(
                titleLocal,
                mandatoryLocal,
                errorMessage,
                defaultValueLocal,
                invert,
                consentTypeLocal,
                value,
                givenConsentDescription,
                refusedConsentDescription,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AccountConsentToggleField?) {
        // Nulls are rejected here; callers wanting null output must use the nullSafe wrapper named
        // in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("defaultValue")
        booleanAdapter.toJson(writer, value.defaultValue)
        writer.name("invert")
        booleanAdapter.toJson(writer, value.invert)
        writer.name("consentType")
        // consentType is private in the data class, so it is read through getConsentType.
        consentTypeAdapter.toJson(writer, value.getConsentType())
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value.value)
        writer.name("givenConsentDescription")
        stringAdapter.toJson(writer, value.givenConsentDescription)
        writer.name("refusedConsentDescription")
        stringAdapter.toJson(writer, value.refusedConsentDescription)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(AccountConsentToggleField)") }
}
