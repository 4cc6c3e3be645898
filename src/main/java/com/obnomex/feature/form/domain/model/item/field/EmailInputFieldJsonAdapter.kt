/*
 * Converts EmailInputField to and from a JSON object with the keys title, mandatory and value,
 * using Moshi. fromJson matches names against a fixed option table and records in a bit mask
 * whether the defaulted "value" key appeared. If it did, the primary constructor is called; if
 * not, a cached Kotlin default-arguments constructor supplies the default. toJson writes all three
 * keys in a fixed order and rejects a null object.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailInputFieldJsonAdapter(moshi: Moshi) : JsonAdapter<EmailInputField>() {

    /**
     * The position of each name is the index returned by selectName and used in the when branches:
     * 0 title, 1 mandatory, 2 value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "mandatory",
        "value"
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "mandatory")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<EmailInputField>? = null

    override fun fromJson(reader: JsonReader): EmailInputField {
        var title: String? = null
        var mandatory: Boolean? = null
        var value: String? = null
        // Starts with all bits set; bit 4 marks the value parameter (index 2) as "use default" and
        // is cleared once the key is read, e.g. -1 and 4.inv() gives 4.inv().
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, while an absent key is
                // reported later as missingProperty.
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> mandatory = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                2 -> {
                    value = valueAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are consumed with their values so that parsing can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read: the primary constructor can be called directly
        return if (mask == 4.inv()) {
            EmailInputField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                value = value
            )
        } else {
            // Reached only when "value" was absent and mask is still -1; the constructor fills in
            // value's default from the mask, and the trailing null fills the marker parameter.
            val localConstructor: Constructor<EmailInputField> = constructorRef ?:
            EmailInputField::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                value,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmailInputField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value_.mandatory)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailInputField)"
}
