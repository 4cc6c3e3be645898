/*
 * Converts ConfirmationCheckboxField objects to and from JSON with Moshi. fromJson reads known
 * names in any order into locals, skips unknown ones, and uses bit 3 of mask0 to record whether
 * value was present. With value present it calls the constructor directly; otherwise it passes
 * mask0 to the defaults constructor, looked up by reflection and cached in constructorRef. toJson
 * writes the five constructor properties in a fixed order, while the fixed screens and isMandatory
 * properties are neither read nor written.
 */
package fr.m6.m6replay.feature.fields.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonAdapterUtil


internal class ConfirmationCheckboxFieldJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmationCheckboxField>() {

    /**
     * Positions in this list are the numbers matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "extraTitle", "errorMessage", "value", "defaultValue")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraTitle")
    /**
     * Built from the boxed Boolean type so it can yield null; booleanAdapter uses the primitive
     * type for defaultValue.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "defaultValue")

    @Volatile
    private var constructorRef: Constructor<ConfirmationCheckboxField>? = null

    override fun fromJson(reader: JsonReader): ConfirmationCheckboxField {
        var title: String? = null
        var extraTitle: String? = null
        var errorMessage: String? = null
        var value: Boolean? = null
        var defaultValue: Boolean? = null
        // Starts with every bit set; bit 3, the position of value among the constructor
        // parameters, is cleared when value is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for title or defaultValue throws unexpectedNull, while
                // extraTitle and errorMessage accept null.
                0 -> title = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("title", "title", reader)
                1 -> extraTitle = nullableStringAdapter.fromJson(reader)
                2 -> errorMessage = nullableStringAdapter.fromJson(reader)
                3 -> {
                    // A JSON null here still clears bit 3, so it is treated as an explicitly given
                    // null.
                    value = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> defaultValue = booleanAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("defaultValue", "defaultValue", reader)
            }
        }
        reader.endObject()

        // -9 is -1 with 0x8 cleared, the case where the value key was present.
        if (mask0 == -9) {
            // All parameters with defaults are set, invoke the constructor directly
            return ConfirmationCheckboxField(
                    title = title ?: throw JsonAdapterUtil.missingProperty("title", "title", reader),
                    extraTitle = extraTitle,
                    errorMessage = errorMessage,
                    value = value,
                    defaultValue = defaultValue ?: throw JsonAdapterUtil.missingProperty("defaultValue", "defaultValue", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?: ConfirmationCheckboxField::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // mask0 still has bit 3 set here, so the constructor takes its declared default for
            // value; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    title ?: throw JsonAdapterUtil.missingProperty("title", "title", reader),
                    extraTitle,
                    errorMessage,
                    value,
                    defaultValue ?: throw JsonAdapterUtil.missingProperty("defaultValue", "defaultValue", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfirmationCheckboxField?) {
        if (value == null) {
            // Null inputs are refused; callers wrap the adapter with nullSafe() to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value.value)
        writer.name("defaultValue")
        booleanAdapter.toJson(writer, value.defaultValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfirmationCheckboxField)"
}
