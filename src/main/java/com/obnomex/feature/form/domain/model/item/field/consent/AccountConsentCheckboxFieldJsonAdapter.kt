/*
 * Converts AccountConsentCheckboxField to and from JSON objects keyed by its six constructor
 * properties. fromJson reads keys in any order into nullable locals, skips unknown ones, then
 * checks the required ones and builds the object. When invert is absent, it calls Kotlin's
 * synthetic default-argument constructor through reflection so that the declared default applies.
 * toJson writes the same keys in a fixed order and never writes the field's current value.
 */
package com.obnomex.feature.form.domain.model.item.field.consent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import privacy.purpose.ConsentPurpose
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [AccountConsentCheckboxField]
 */
class AccountConsentCheckboxFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountConsentCheckboxField>() {
    /**
     * The index of each name here is the number selectName returns in fromJson, so this order must
     * match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "mandatory",
        "errorMessage",
        "defaultValue",
        "invert",
        "consentType"
    )
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    /**
     * This primitive boolean adapter is also reused below for defaultValue and invert.
     */
    private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "mandatory"
    )
    /**
     * It is the same String type as titleAdapter, but the result stays nullable because
     * errorMessage may be null or absent.
     */
    private val errorMessageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "errorMessage"
    )
    private val consentTypeAdapter: JsonAdapter<ConsentPurpose> = moshi.adapter(
        ConsentPurpose::class.java,
        emptySet(),
        "consentType"
    )
    @Volatile
    private var constructorRef: Constructor<AccountConsentCheckboxField>? =
        null

    override fun fromJson(reader: JsonReader): AccountConsentCheckboxField {
        var title: String? = null

        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var defaultValue: Boolean? = null
        // This starts at the declared default false, but the mask, not this local, decides whether
        // the constructor applies that default.
        var invert = false

        var consentType: ConsentPurpose? = null

        reader.beginObject()
        // All bits set means every defaultable parameter is still missing. Bit 0x10 stands for
        // invert, the parameter at index 4, and it is cleared once invert is read.
        var mask = -1
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a non-null property throws a JsonDataException
                    // naming the property and the reader path.
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }

                1 -> {
                    mandatory = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mandatory",
                        "mandatory",
                        reader
                    )
                }

                2 -> {
                    // There is no null check here, so a JSON null and an absent key both leave
                    // errorMessage null.
                    errorMessage = errorMessageAdapter.fromJson(reader)
                }

                3 -> {
                    defaultValue = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "defaultValue",
                        "defaultValue",
                        reader
                    )
                }

                4 -> {
                    invert = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "invert",
                        "invert",
                        reader
                    )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    consentType = consentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "consentType",
                        "consentType",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // 0xffffffef is -1 with bit 0x10 cleared, meaning invert was present, so every argument is
        // known and the plain constructor is used. Example: an object with title, mandatory,
        // defaultValue and consentType but no invert leaves mask at -1 and takes the reflective
        // branch.
        return if (mask == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val titleStr = title ?: throw Util.missingProperty(
                "title", "title", reader
            )
            // Any required key missing from the object throws through missingProperty, after the
            // whole object has already been consumed.
            val mandatoryBool = mandatory ?: throw Util.missingProperty(
                "mandatory", "mandatory", reader
            )
            val defaultValueBool = defaultValue ?: throw Util.missingProperty(
                "defaultValue", "defaultValue", reader
            )
            val errorMessageStrOrNull = errorMessage
            AccountConsentCheckboxField(
                title = titleStr,
                mandatory = mandatoryBool,
                errorMessage = errorMessageStrOrNull,
                defaultValue = defaultValueBool,
                invert = invert,
                consentType = consentType ?:
                throw Util.missingProperty("consentType", "consentType", reader)
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is the six declared types plus the int mask and the marker
                // type, matching the signature Kotlin generates for a constructor with default
                // arguments.
                localConstructor = AccountConsentCheckboxField::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    ConsentPurpose::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Passing a mask with bit 0x10 set makes the constructor ignore the invert argument
            // and use its declared default, and the trailing null fills the marker parameter.
            localConstructor!!.newInstance(
                title ?: throw Util.missingProperty(
                    "title", "title",
                    reader
                ),
                mandatory ?: throw Util.missingProperty(
                    "mandatory", "mandatory", reader
                ),
                errorMessage,
                defaultValue ?: throw Util.missingProperty(
                    "defaultValue", "defaultValue", reader
                ),
                invert,
                consentType ?: throw Util.missingProperty("consentType", "consentType", reader),
                mask,
                // DefaultConstructorMarker
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AccountConsentCheckboxField?) {
        // Writing null needs the nullSafe wrapper, and without it this throws instead of emitting
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The value property is not written, so a round trip through JSON resets the user's choice
        // to null.
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value.errorMessage)
        writer.name("defaultValue")
        mandatoryAdapter.toJson(writer, value.defaultValue)
        writer.name("invert")
        mandatoryAdapter.toJson(writer, value.invert)

        writer.name("consentType")
        consentTypeAdapter.toJson(writer, value.consentType)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AccountConsentCheckboxField" + ")"
    }
}
