package com.obnomex.feature.form.domain.model.item.field

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts CodeInputField to and from JSON for Moshi. fromJson reads names in any order and skips
 * unknown ones. It rejects a JSON null or an absent value for the five required properties, and it
 * records in a bitmask whether "value" appeared. When "value" appeared, the primary constructor is
 * called directly; otherwise a default-arguments constructor is found by reflection, cached in
 * constructorRef and called. toJson writes the seven properties in a fixed order.
 */
class CodeInputFieldJsonAdapter(moshi: Moshi) : JsonAdapter<CodeInputField>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codeSize", "forbiddenChars", "withQRCode", "title", "value", "errorMessage", "mandatory")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "codeSize")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "forbiddenChars")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "withQRCode")

    /**
     * Also used for errorMessage, since both properties are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; if two threads
     * race, the lookup is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<CodeInputField>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CodeInputField)"

    override fun fromJson(reader: JsonReader): CodeInputField {
        var codeSize: Int? = null
        var forbiddenChars: String? = null
        var withQRCode: Boolean? = null
        var title: String? = null
        var value: String? = null
        var errorMessage: String? = null
        var mandatory: Boolean? = null

        // All bits set means every defaulted parameter takes its default. Clearing bit 4 (0x10)
        // marks the fifth constructor parameter, value, as supplied.
        var localMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names that are not in options, so both the name
                    // and its whole value are consumed before the next name is read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codeSize = intAdapter.fromJson(reader)
                    if (codeSize == null) {
                        // This catches a codeSize that is present but JSON null; an absent
                        // codeSize is caught by the missing-property check after the loop.
                        throw Util.unexpectedNull("codeSize", "codeSize", reader)
                    }
                }
                1 -> {
                    forbiddenChars = stringAdapter.fromJson(reader)
                    if (forbiddenChars == null) {
                        throw Util.unexpectedNull("forbiddenChars", "forbiddenChars", reader)
                    }
                }
                2 -> {
                    withQRCode = booleanAdapter.fromJson(reader)
                    if (withQRCode == null) {
                        throw Util.unexpectedNull("withQRCode", "withQRCode", reader)
                    }
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                4 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, because an explicit
                    // null still counts as a supplied argument.
                    localMask = localMask and 0x00000010.inv()
                }
                // errorMessage has no default, so it needs no mask bit; whether it is absent or
                // null, it stays null.
                5 -> errorMessage = nullableStringAdapter.fromJson(reader)
                6 -> {
                    mandatory = booleanAdapter.fromJson(reader)
                    if (mandatory == null) {
                        throw Util.unexpectedNull("mandatory", "mandatory", reader)
                    }
                }
            }
        }
        reader.endObject()

        // "value" was present, so the primary constructor can be used directly
        if (localMask == 0x00000010.inv()) {
            // Example: an object with all seven names leaves localMask at 0xFFFFFFEF and takes
            // this branch; each required property is then checked for absence.
            if (codeSize == null) {
                throw Util.missingProperty("codeSize", "codeSize", reader)
            }

            if (forbiddenChars == null) {
                throw Util.missingProperty("forbiddenChars", "forbiddenChars", reader)
            }

            if (withQRCode == null) {
                throw Util.missingProperty("withQRCode", "withQRCode", reader)
            }

            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }

            if (mandatory == null) {
                throw Util.missingProperty("mandatory", "mandatory", reader)
            }

            return CodeInputField(
                codeSize = codeSize,
                forbiddenChars = forbiddenChars,
                withQRCode = withQRCode,
                title = title,
                value = value,
                errorMessage = errorMessage,
                mandatory = mandatory,
            )
        } else {
            // "value" was absent: the synthetic default-arguments constructor fills it in
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            // Looked up once and then cached. The signature is the seven property types followed
            // by the mask int and the marker parameter that Kotlin's synthetic default-arguments
            // constructor adds.
            if (constructor == null) {
                constructor = CodeInputField::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = constructor
            }

            // Only bit 4 is ever cleared, so localMask is still -1 on this path. The value bit
            // therefore stays set and the constructor substitutes value's default of null, while
            // required properties still throw when absent.
            return constructor!!.newInstance(
                codeSize
                    ?: throw Util.missingProperty("codeSize", "codeSize", reader),
                forbiddenChars
                    ?: throw Util.missingProperty("forbiddenChars", "forbiddenChars", reader),
                withQRCode
                    ?: throw Util.missingProperty("withQRCode", "withQRCode", reader),
                title
                    ?: throw Util.missingProperty("title", "title", reader),
                value,
                errorMessage,
                mandatory
                    ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                localMask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CodeInputField?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in constructor order. The nullable value and errorMessage go through
        // nullableStringAdapter, so a null is handed to the writer as a JSON null.
        writer.beginObject()
        writer.name("codeSize")
        intAdapter.toJson(writer, value.codeSize)

        writer.name("forbiddenChars")
        stringAdapter.toJson(writer, value.forbiddenChars)

        writer.name("withQRCode")
        booleanAdapter.toJson(writer, value.withQRCode)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)

        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)

        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)

        writer.endObject()
    }
}
