package com.obnomex.feature.form.domain.model.item.field

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts ConfirmationCheckboxField to and from JSON for Moshi. fromJson reads names in any
 * order, skips unknown ones and requires title and defaultValue, while errorMessage and value may
 * be null or absent. A bitmask records whether "value" appeared, and that decides between the
 * primary constructor and a cached default-arguments constructor found by reflection. toJson
 * writes the four properties in order.
 */
class ConfirmationCheckboxFieldJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmationCheckboxField>() {
    /**
     * Indexes 0 to 3 here are what selectName returns and what the when branches in fromJson
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "errorMessage", "value", "defaultValue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Uses the boxed Boolean class so that a JSON null can be read and written, unlike
     * booleanAdapter, which is used for defaultValue.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "defaultValue")

    @Volatile
    private var constructorRef: Constructor<ConfirmationCheckboxField>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ConfirmationCheckboxField)"

    override fun fromJson(reader: JsonReader): ConfirmationCheckboxField {
        var title: String? = null
        var errorMessage: String? = null
        var value: Boolean? = null
        var defaultValue: Boolean? = null

        // Starts with every bit set. Bit 2 (0x4) stands for value, the third constructor
        // parameter, and is cleared once value is read.
        var localMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> errorMessage = nullableStringAdapter.fromJson(reader)
                2 -> {
                    value = nullableBooleanAdapter.fromJson(reader)
                    // Also cleared for an explicit JSON null, which then passes null to the
                    // primary constructor instead of going through the default.
                    localMask = localMask and 0x00000004.inv()
                }
                3 -> {
                    defaultValue = booleanAdapter.fromJson(reader)
                    // A defaultValue given as JSON null is rejected here; an absent one is
                    // rejected after the loop.
                    if (defaultValue == null) {
                        throw Util.unexpectedNull("defaultValue", "defaultValue", reader)
                    }
                }
            }
        }
        reader.endObject()

        // "value" was present, so the primary constructor can be used directly
        if (localMask == 0x00000004.inv()) {
            // Example: {"title":"T","value":true,"defaultValue":false} leaves localMask at
            // 0xFFFFFFFB and reaches this branch.
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }

            if (defaultValue == null) {
                throw Util.missingProperty("defaultValue", "defaultValue", reader)
            }

            return ConfirmationCheckboxField(
                title = title,
                errorMessage = errorMessage,
                value = value,
                defaultValue = defaultValue,
            )
        } else {
            // "value" was absent: the synthetic default-arguments constructor fills it in
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // The signature is the four property types followed by the mask int and the marker
                // type of Kotlin's synthetic default-arguments constructor; the result is cached
                // in constructorRef.
                constructor = ConfirmationCheckboxField::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = constructor
            }

            // localMask is -1 on this path, so the constructor uses value's default of null; the
            // trailing null fills the marker parameter.
            return constructor!!.newInstance(
                title
                    ?: throw Util.missingProperty("title", "title", reader),
                errorMessage,
                value,
                defaultValue
                    ?: throw Util.missingProperty("defaultValue", "defaultValue", reader),
                localMask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfirmationCheckboxField?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // errorMessage and value are nullable, so a null in either is handed to the writer as a
        // JSON null.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)

        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value.value)

        writer.name("defaultValue")
        booleanAdapter.toJson(writer, value.defaultValue)

        writer.endObject()
    }
}
