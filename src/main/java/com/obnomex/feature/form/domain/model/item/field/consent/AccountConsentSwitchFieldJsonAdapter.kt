/*
 * Turns a JSON object into an AccountConsentSwitchField and writes one back as JSON, using Moshi.
 * fromJson matches each name against the options table and hands the value to the adapter for its
 * type. It also keeps a bitmask of which defaulted properties were seen, and that mask picks
 * between the plain constructor and the synthetic default-arguments constructor, which is found by
 * reflection and cached in constructorRef. toJson writes all nine properties in the options order,
 * and both directions share the per-type adapters built once from the given Moshi.
 */
package com.obnomex.feature.form.domain.model.item.field.consent

import privacy.purpose.ConsentPurpose
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountConsentSwitchFieldJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountConsentSwitchField>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order; reordering names without renumbering the branches would put values
     * into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "mandatory", "errorMessage", "defaultValue", "invert",
        "consentType", "value", "givenConsentDescription", "refusedConsentDescription"
    )

    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Non-null Boolean adapter that fromJson also uses for defaultValue and invert.
     */
    private val mandatoryAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mandatory")
    /**
     * Nullable String adapter, also used for givenConsentDescription and
     * refusedConsentDescription.
     */
    private val errorMessageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")
    private val consentTypeAdapter: JsonAdapter<ConsentPurpose> =
        moshi.adapter(ConsentPurpose::class.java, emptySet(), "consentType")
    /**
     * The boxed Boolean type lets a JSON null stay null for value.
     */
    private val valueAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<AccountConsentSwitchField>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AccountConsentSwitchField)"

    override fun fromJson(reader: JsonReader): AccountConsentSwitchField {
        var title: String? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var defaultValue: Boolean? = null
        var invert: Boolean = false
        var consentType: ConsentPurpose? = null
        var value: Boolean? = null
        var givenConsentDescription: String? = null
        var refusedConsentDescription: String? = null
        // Starts with every bit set; a set bit at a parameter's position tells the synthetic
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their values, so unknown keys
                    // are ignored.
                    reader.skipName(); reader.skipValue()
                }
                // An explicit JSON null for a required property fails here; an absent one fails
                // later through missingProperty.
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )
                1 -> mandatory = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mandatory", "mandatory", reader
                )
                2 -> errorMessage = errorMessageAdapter.fromJson(reader)
                3 -> defaultValue = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "defaultValue", "defaultValue", reader
                )
                4 -> {
                    invert = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "invert", "invert", reader
                    )
                    // invert is the fifth constructor parameter, so bit 4 (value 16) is cleared to
                    // record that it was supplied.
                    mask0 = mask0 and 16.inv()
                }
                5 -> consentType = consentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "consentType", "consentType", reader
                )
                6 -> {
                    value = valueAdapter.fromJson(reader)
                    // Reading the key at all, even as null, clears bit 6 (64), so an explicit null
                    // is passed on instead of the constructor default.
                    mask0 = mask0 and 64.inv()
                }
                7 -> givenConsentDescription = errorMessageAdapter.fromJson(reader)
                8 -> refusedConsentDescription = errorMessageAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly.
        if (mask0 == -81) {
            // -1 with bits 16 and 64 cleared is -81, so this branch runs only when both invert and
            // value were in the JSON.
            return AccountConsentSwitchField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                mandatory = mandatory ?: throw Util.missingProperty(
                    "mandatory",
                    "mandatory",
                    reader
                ),
                errorMessage = errorMessage,
                defaultValue = defaultValue ?: throw Util.missingProperty(
                    "defaultValue", "defaultValue", reader
                ),
                invert = invert,
                consentType = consentType ?: throw Util.missingProperty(
                    "consentType",
                    "consentType",
                    reader
                ),
                value = value,
                givenConsentDescription = givenConsentDescription,
                refusedConsentDescription = refusedConsentDescription,
            )
        } else {
            // Otherwise the synthetic constructor takes the nine property types plus the Int mask
            // and DefaultConstructorMarker; JSON without invert, for example, leaves mask0 at -65,
            // and the still-set bit 4 makes the constructor use invert's default.
            val localConstructor = constructorRef ?: AccountConsentSwitchField::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    ConsentPurpose::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }
            // Required values are still checked for absence before the call, and the trailing null
            // fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage,
                defaultValue ?: throw Util.missingProperty(
                    "defaultValue", "defaultValue", reader
                ),
                invert,
                consentType ?: throw Util.missingProperty("consentType", "consentType", reader),
                value,
                givenConsentDescription,
                refusedConsentDescription,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountConsentSwitchField?) {
        // A null argument throws IllegalArgumentException instead of writing JSON null.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value_.mandatory)
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value_.errorMessage)
        writer.name("defaultValue")
        mandatoryAdapter.toJson(writer, value_.defaultValue)
        writer.name("invert")
        mandatoryAdapter.toJson(writer, value_.invert)
        writer.name("consentType")
        consentTypeAdapter.toJson(writer, value_.consentType)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("givenConsentDescription")
        errorMessageAdapter.toJson(writer, value_.givenConsentDescription)
        writer.name("refusedConsentDescription")
        errorMessageAdapter.toJson(writer, value_.refusedConsentDescription)
        writer.endObject()
    }
}
