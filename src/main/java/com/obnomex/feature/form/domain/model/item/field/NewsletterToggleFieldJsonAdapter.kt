/*
 * Converts NewsletterToggleField to and from JSON objects with Moshi. fromJson reads the nine
 * known keys in any order and skips unknown ones. An Int mask records which of the three defaulted
 * properties (value, invert, isHeader) appeared. When all three appeared, it calls the primary
 * constructor; otherwise it calls, by reflection, the constructor that takes the mask and fills in
 * the missing defaults.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class NewsletterToggleFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsletterToggleField>() {

    @Volatile
    private var constructorRef: Constructor<NewsletterToggleField>? = null

    /**
     * The key order fixes the indices that selectName returns, and the mask bits follow them:
     * value is index 3 (bit 8), invert is 5 (0x20) and isHeader is 8 (0x100).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "mandatory", "errorMessage", "value",
        "extraTitle", "invert", "defaultValue", "paths", "isHeader"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Shared by mandatory, invert, defaultValue and isHeader, and built for the primitive boolean
     * type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "mandatory")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")
    /**
     * The boxed Boolean type lets a JSON null through, so value can come back as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "paths"
    )

    override fun fromJson(reader: JsonReader): NewsletterToggleField {
        reader.beginObject()

        // Each bit cleared marks a defaulted parameter that was present in the JSON
        var mask = -1
        var title: String? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var value: Boolean? = null
        var extraTitle: String? = null
        // This starting false never reaches the object: if invert is absent, its 0x20 bit stays
        // set and the constructor below substitutes its own default.
        var invert: Boolean? = false // Default value
        var defaultValue: Boolean? = null
        var paths: List<String>? = null
        var isHeader: Boolean? = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> mandatory = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                2 -> errorMessage = nullableStringAdapter.fromJson(reader)
                3 -> {
                    value = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON holds null, because an explicit null
                    // still counts as present.
                    mask = mask and 8.inv()
                }
                4 -> extraTitle = nullableStringAdapter.fromJson(reader)
                5 -> {
                    invert = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invert", "invert", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> defaultValue = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("defaultValue", "defaultValue", reader)
                7 -> paths = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paths", "paths", reader)
                8 -> {
                    isHeader = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isHeader", "isHeader", reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        // Apart from the three defaulted keys, only errorMessage and extraTitle may be absent; a
        // missing title, mandatory, defaultValue or paths throws below.
        reader.endObject()

        // All defaulted parameters were read: use the primary constructor
        if (mask == -297) {
            // Reaching here means mask is -297, that is -1 minus 8, 32 and 256, so every defaulted
            // key was read; the == true checks turn the nullable locals into plain Booleans.
            return NewsletterToggleField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage = errorMessage,
                value = value,
                extraTitle = extraTitle,
                invert = invert == true, // Default false
                defaultValue = defaultValue ?: throw Util.missingProperty("defaultValue", "defaultValue", reader),
                paths = paths ?: throw Util.missingProperty("paths", "paths", reader),
                isHeader = isHeader == true // Default false
            )
        }

        // Otherwise let the synthetic default constructor fill in the missing values
        val constructor = constructorRef ?: NewsletterToggleField::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: JSON without isHeader leaves the mask at -1 - 8 - 32 = -41, and the bit 0x100
        // that is still set makes the constructor use isHeader's default of false. The trailing
        // null fills the marker parameter.
        return constructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
            errorMessage,
            value,
            extraTitle,
            invert,
            defaultValue ?: throw Util.missingProperty("defaultValue", "defaultValue", reader),
            paths ?: throw Util.missingProperty("paths", "paths", reader),
            isHeader,
            mask,
            null
        )
    }

    /**
     * Writes the same key names that fromJson expects, so the output reads back through this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: NewsletterToggleField?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value.value)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("invert")
        booleanAdapter.toJson(writer, value.invert)
        writer.name("defaultValue")
        booleanAdapter.toJson(writer, value.defaultValue)
        writer.name("paths")
        stringListAdapter.toJson(writer, value.paths)
        writer.name("isHeader")
        booleanAdapter.toJson(writer, value.isHeader)
        writer.endObject()
    }

    /**
     * The capacity 43 equals the label's length (20 + 1 + 21 + 1).
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(NewsletterToggleField)") }
}
