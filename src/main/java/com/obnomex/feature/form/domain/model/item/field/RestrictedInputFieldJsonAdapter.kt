/*
 * Converts RestrictedInputField to and from a JSON object with Moshi, keeping one adapter per
 * distinct property type and reusing it across properties of that type. fromJson reads keys in any
 * order into nullable locals, skips unknown keys, and records in an int mask whether the value key
 * was seen. After the object closes, the mask decides how the field is built. If value was seen,
 * the plain constructor is used; otherwise a reflectively found default-argument constructor fills
 * value from its declared default.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.obnomex.feature.form.domain.model.FormAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestrictedInputFieldJsonAdapter(moshi: Moshi) : JsonAdapter<RestrictedInputField>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("codeSize", "forbiddenChars", "withQRCode",
            "formAction", "title", "value",
            "errorMessage", "mandatory")

    private val codeSizeAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "codeSize")

    private val forbiddenCharsAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "forbiddenChars")

    private val withQRCodeAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "withQRCode")

    private val formActionAdapter: JsonAdapter<FormAction> = moshi.adapter(
        FormAction::class.java, emptySet(), "formAction")

    private val valueAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "value")

    /**
     * Holds the default-argument constructor after its first reflective lookup. Because the field
     * is volatile, other threads see the stored value; two concurrent first calls may each look it
     * up.
     */
    @Volatile
    private var constructorRef: Constructor<RestrictedInputField>? = null
    override fun fromJson(reader: JsonReader): RestrictedInputField {
        var value: String? = null
        var errorMessage: String? = null
        var codeSize: Int? = null
        var forbiddenChars: String? = null
        var withQRCode: Boolean? = null
        var mandatory: Boolean? = null
        var formAction: FormAction? = null
        var title: String? = null
        // Starts with all bits set. Bit 5 (0x20) stands for value, the sixth constructor
        // parameter, and stays set until a value key is read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null throws unexpectedNull here, while a key missing
                // altogether throws missingProperty after the loop.
                0 -> codeSize = codeSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeSize", "codeSize", reader)
                1 -> forbiddenChars = forbiddenCharsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forbiddenChars", "forbiddenChars", reader)
                2 -> withQRCode = withQRCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("withQRCode", "withQRCode", reader)
                3 -> formAction = formActionAdapter.fromJson(reader)
                // title, errorMessage and mandatory reuse the String and Boolean adapters of other
                // properties, since only the type matters.
                4 -> title = forbiddenCharsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                5 -> {
                    value = valueAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as supplied.
                    mask = mask and 0x20.inv()
                }
                6 -> errorMessage = valueAdapter.fromJson(reader)
                7 -> {
                    mandatory = withQRCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 4294967263 truncated to Int is 0xFFFFFFDF, which is -33, or -1 with only bit 5 cleared.
        // Input that contains a value key gives a mask of -33 and takes this branch.
        if (mask == 4294967263.toInt()) {
            return RestrictedInputField(
                codeSize = codeSize ?: throw Util.missingProperty("codeSize", "codeSize", reader),
                forbiddenChars = forbiddenChars ?: throw Util.missingProperty("forbiddenChars", "forbiddenChars", reader),
                withQRCode = withQRCode ?: throw Util.missingProperty("withQRCode", "withQRCode", reader),
                formAction = formAction,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                value = value,
                errorMessage = errorMessage,
                mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader)
            )
        } else {
            // Looks up the constructor that takes the eight properties plus an int mask and a
            // marker. Kotlin uses this constructor to apply the declared default for each
            // parameter whose mask bit is set.
            val localConstructor: Constructor<RestrictedInputField> = constructorRef ?:
                RestrictedInputField::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType, FormAction::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // The mask is still -1 here, so value takes its declared default; null fills the
            // marker argument.
            return localConstructor.newInstance(
                codeSize ?: throw Util.missingProperty("codeSize", "codeSize", reader),
                forbiddenChars ?: throw Util.missingProperty("forbiddenChars", "forbiddenChars", reader),
                withQRCode ?: throw Util.missingProperty("withQRCode", "withQRCode", reader),
                formAction, title ?: throw Util.missingProperty("title", "title", reader),
                value, errorMessage,
                mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                mask, null)
        }
    }

    /**
     * Names all eight keys in declaration order whatever their values, and rejects a null object
     * unless wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RestrictedInputField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codeSize")
        codeSizeAdapter.toJson(writer, value_.codeSize)
        writer.name("forbiddenChars")
        forbiddenCharsAdapter.toJson(writer, value_.forbiddenChars)
        writer.name("withQRCode")
        withQRCodeAdapter.toJson(writer, value_.withQRCode)
        writer.name("formAction")
        formActionAdapter.toJson(writer, value_.formAction)
        writer.name("title")
        forbiddenCharsAdapter.toJson(writer, value_.title)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("errorMessage")
        valueAdapter.toJson(writer, value_.errorMessage)
        writer.name("mandatory")
        withQRCodeAdapter.toJson(writer, value_.mandatory)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RestrictedInputField").append(')')
    }
}
