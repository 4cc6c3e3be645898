/*
 * Reads and writes NewsletterSwitchField as a JSON object for Moshi. fromJson matches each key
 * against options by index and hands its value to a per-type adapter. It records in mask which
 * properties with Kotlin defaults were present. When all of them were present, it calls the
 * constructor directly. Otherwise it calls the defaults constructor through reflection and caches
 * that constructor in constructorRef. toJson writes each of the nine properties under its name in
 * the order of options.
 */
package com.obnomex.feature.form.domain.model.item.field

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsletterSwitchFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsletterSwitchField>() {

    /**
     * Key positions here are the indices selectName returns below, so reordering keys means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "mandatory", "errorMessage", "value", "extraTitle",
        "invert", "defaultValue", "paths", "isHeader"
    )

    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * One primitive Boolean adapter serves mandatory, invert, defaultValue and isHeader, and
     * fromJson rejects a JSON null for any of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "mandatory")

    /**
     * Shared by errorMessage and extraTitle, both of which accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "paths"
        )

    /**
     * Caches the reflective constructor lookup. Two threads may both look it up on first use, and
     * either result works because both refer to the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NewsletterSwitchField>? = null

    override fun fromJson(reader: JsonReader): NewsletterSwitchField {
        reader.beginObject()
        var title: String? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var value: Boolean? = null
        var extraTitle: String? = null
        var invert: Boolean? = false
        var defaultValue: Boolean? = null
        var paths: List<String>? = null
        var isHeader: Boolean? = false
        // Each set bit i means constructor parameter i should take its default. Only bits 3
        // (value), 5 (invert) and 8 (isHeader) are ever cleared, and each is cleared when its key
        // appears.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    mandatory =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                }

                2 -> errorMessage = stringAdapter.fromJson(reader)
                3 -> {
                    // An explicit JSON null still counts as present: the bit is cleared and null
                    // is passed instead of the default.
                    value = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> extraTitle = stringAdapter.fromJson(reader)
                5 -> {
                    invert = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invert", "invert", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> defaultValue =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "defaultValue",
                        "defaultValue",
                        reader
                    )

                7 -> paths =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paths", "paths", reader)

                8 -> {
                    isHeader =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHeader", "isHeader", reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFED7 is -1 with bits 3, 5 and 8 cleared, meaning all three defaulted keys were
        // read. For example, JSON without invert leaves mask at 0xFFFFFEF7, so the reflective path
        // runs and invert takes its default of false.
        return if (mask == 0xFFFFFED7.toInt()) {
            NewsletterSwitchField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                mandatory = mandatory
                    ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage = errorMessage,
                value = value,
                extraTitle = extraTitle,
                invert = invert!!,
                defaultValue = defaultValue
                    ?: throw Util.missingProperty("defaultValue", "defaultValue", reader),
                paths = paths
                    ?: throw Util.missingProperty("paths", "paths", reader),
                isHeader = isHeader!!
            )
        } else {
            // The defaults constructor takes the nine properties, then the mask and a marker
            // parameter, which is passed as null.
            val localConstructor: Constructor<NewsletterSwitchField> = constructorRef
                ?: NewsletterSwitchField::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaObjectType,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, List::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Required properties are checked before the reflective call, so a missing title,
            // mandatory, defaultValue or paths throws missingProperty on either path.
            localConstructor.newInstance(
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
    }

    override fun toJson(writer: JsonWriter, value: NewsletterSwitchField?) {
        // Null input is refused here, so callers writing nullable values need the nullSafe wrapper
        // named in the message.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value.value)
        writer.name("extraTitle")
        stringAdapter.toJson(writer, value.extraTitle)
        writer.name("invert")
        booleanAdapter.toJson(writer, value.invert)
        writer.name("defaultValue")
        booleanAdapter.toJson(writer, value.defaultValue)
        writer.name("paths")
        listOfStringAdapter.toJson(writer, value.paths)
        writer.name("isHeader")
        booleanAdapter.toJson(writer, value.isHeader)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsletterSwitchField)"
}
