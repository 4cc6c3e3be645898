/*
 * Turns PasswordInputField to and from a JSON object with the keys title, mandatory, errorMessage
 * and value. title and mandatory are required and must not be null, errorMessage may be null or
 * missing, and a missing value falls back to the constructor default. When value is absent, the
 * field is built through the Kotlin default-argument constructor, found by reflection and cached
 * after the first lookup. Unknown keys are skipped, and toJson always writes all four keys.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PasswordInputFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasswordInputField>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "mandatory", "errorMessage", "value")

    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "mandatory")

    private val errorMessageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; two threads racing at
     * most repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PasswordInputField>? = null

    override fun fromJson(reader: JsonReader): PasswordInputField {
        var title: String? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var value: String? = null
        // Starts with every bit set, which asks the synthetic constructor for each default, and
        // only the value parameter has one; reading "value" clears bit 3.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    mandatory = booleanAdapter.fromJson(reader)
                    if (mandatory == null) {
                        throw Util.unexpectedNull("mandatory", "mandatory", reader)
                    }
                }

                // errorMessage may be null or absent, so there is no null check here, unlike title
                // and mandatory.
                2 -> errorMessage = errorMessageAdapter.fromJson(reader)
                3 -> {
                    // value is also a nullable String, so it reuses the errorMessage adapter; an
                    // explicit JSON null still counts as present.
                    value = errorMessageAdapter.fromJson(reader)
                    // Clear the bit of parameter 3 so its default value is not applied
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    // Names not in options give -1; their value is skipped so later keys are still
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (1 shl 3).inv() is -9, the mask left when only bit 3 was cleared. That means value was
        // read, so the plain constructor is used and no reflection is needed.
        if (mask == (1 shl 3).inv()) {
            return PasswordInputField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                mandatory = mandatory
                    ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage = errorMessage,
                value = value,
            )
        }
        // "value" was absent: use the synthetic constructor so the declared default applies
        val localConstructor: Constructor<PasswordInputField> = constructorRef
            ?: PasswordInputField::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the marker parameter; with mask -1, value takes its declared
        // default null.
        return localConstructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
            errorMessage,
            value,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PasswordInputField?) {
        // Only non-null objects can be written; nullable use needs nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value.errorMessage)
        writer.name("value")
        errorMessageAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PasswordInputField)"
}
