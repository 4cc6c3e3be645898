/*
 * Moshi adapter for NewsletterCheckBoxField with seven keys. Three Boolean properties share a
 * single Boolean adapter, while the nullable value uses a boxed-Boolean adapter. fromJson keeps a
 * bit mask of the defaulted constructor parameters, value and invert, that are still unread. When
 * both were read it calls the primary constructor; otherwise it calls a cached default-arguments
 * constructor that fills in their defaults. toJson writes every key in the same order as the
 * option table.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsletterCheckBoxFieldJsonAdapter(moshi: Moshi) : JsonAdapter<NewsletterCheckBoxField>() {

    /**
     * The indexes follow this order: 0 title, 1 mandatory, 2 errorMessage, 3 value, 4
     * defaultValue, 5 invert, 6 paths.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "mandatory",
        "errorMessage",
        "value",
        "defaultValue",
        "invert",
        "paths"
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Reused for the defaultValue and invert keys as well, since all three are non-null Booleans.
     */
    private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "mandatory")

    private val errorMessageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * The boxed type lets a JSON null come through as a null value instead of being rejected.
     */
    private val valueAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    private val pathsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "paths")

    @Volatile
    private var constructorRef: Constructor<NewsletterCheckBoxField>? = null

    override fun fromJson(reader: JsonReader): NewsletterCheckBoxField {
        var title: String? = null
        var isMandatory: Boolean? = null
        var errorMessage: String? = null
        var value: Boolean? = null
        var defaultValue: Boolean? = null
        // Starts as false instead of null, so the !! and the reflective call always receive a
        // non-null value; when the key is absent, the mask makes the constructor ignore this
        // placeholder.
        var invert: Boolean? = false
        var paths: List<String>? = null
        // Each bit is 1 shl the parameter index: 8 for value (index 3) and 32 for invert (index
        // 5). A set bit means that parameter should take its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> isMandatory = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                2 -> errorMessage = errorMessageAdapter.fromJson(reader)
                3 -> {
                    value = valueAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                // An explicit null is reported under the name defaultValue, even though the
                // adapter is shared.
                4 -> defaultValue = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultValue", "defaultValue", reader)
                5 -> {
                    invert = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invert", "invert", reader)
                    mask = mask and 32.inv()
                }
                6 -> paths = pathsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paths", "paths", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read: the primary constructor can be called directly
        return if (mask == 0b101000.inv()) {
            NewsletterCheckBoxField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                mandatory = isMandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage = errorMessage,
                value = value,
                defaultValue = defaultValue ?: throw Util.missingProperty("defaultValue", "defaultValue", reader),
                invert = invert!!,
                paths = paths ?: throw Util.missingProperty("paths", "paths", reader)
            )
        } else {
            // The parameter types follow the property types: a boxed Boolean for value, primitive
            // booleans for defaultValue and invert, then the Int mask and the marker.
            val localConstructor: Constructor<NewsletterCheckBoxField> = constructorRef ?:
            NewsletterCheckBoxField::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                isMandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage,
                value,
                defaultValue ?: throw Util.missingProperty("defaultValue", "defaultValue", reader),
                invert,
                paths ?: throw Util.missingProperty("paths", "paths", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsletterCheckBoxField?) {
        if (value_ == null) {
            // Nullable NewsletterCheckBoxField values must be wrapped with nullSafe(), which deals
            // with null before this adapter runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value_.mandatory)
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value_.errorMessage)
        writer.name("value")
        // A null value is handed to the boxed adapter as is; whether the key is emitted then
        // depends on the writer's serializeNulls setting.
        valueAdapter.toJson(writer, value_.value)
        writer.name("defaultValue")
        mandatoryAdapter.toJson(writer, value_.defaultValue)
        writer.name("invert")
        mandatoryAdapter.toJson(writer, value_.invert)
        writer.name("paths")
        pathsAdapter.toJson(writer, value_.paths)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsletterCheckBoxField)"
}
