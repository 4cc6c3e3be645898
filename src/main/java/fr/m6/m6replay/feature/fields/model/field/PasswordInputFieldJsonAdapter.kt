/*
 * Converts PasswordInputField to and from a JSON object with Moshi. fromJson matches each key
 * against the options table, decodes it with one of four delegate adapters, keeps the results in
 * locals and skips unknown keys. Once the object closes, a bit mask showing whether "value"
 * appeared picks one of two paths: the Kotlin constructor directly, or the reflective
 * default-argument constructor cached in constructorRef. toJson writes the six properties back
 * under the same names.
 */
package fr.m6.m6replay.feature.fields.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.fields.model.FormFlow
import java.lang.reflect.Constructor
import java.util.EnumSet

class PasswordInputFieldJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordInputField>() {
    /**
     * selectName returns a key's index in this list, so the order here must match branches 0 to 5
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "extraTitle", "screens", "mandatory", "errorMessage", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * One nullable adapter decodes extraTitle, errorMessage and value alike; a JSON null comes
     * back as null instead of raising an error.
     */
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraTitle")
    private val globalEnumSetTypeEnumAdapter: JsonAdapter<EnumSet<FormFlow>> = moshi.adapter(Types.newParameterizedType(EnumSet::class.java, FormFlow::class.java), emptySet(), "screens")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mandatory")

    @Volatile
    private var constructorRef: Constructor<PasswordInputField>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"PasswordInputField"})"

    override fun fromJson(reader: JsonReader): PasswordInputField {
        var mandatory: Boolean? = null
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<FormFlow>? = null
        var errorMessage: String? = null
        var value: String? = null
        // All bits set means every defaulted parameter takes its default; clearing bit 5 marks the
        // sixth parameter, value, as supplied by the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required properties fail in two ways: a JSON null throws here, while a key
                    // never seen throws missingProperty after the object ends.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    extraTitle = stringNullableAdapter.fromJson(reader)
                }
                2 -> {
                    screens = globalEnumSetTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screens", "screens", reader)
                }
                3 -> {
                    mandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                }
                4 -> {
                    errorMessage = stringNullableAdapter.fromJson(reader)
                }
                5 -> {
                    // The bit is cleared even when the JSON value is null, so an explicit "value":
                    // null is passed through rather than replaced by the default.
                    mask = mask and 0xFFFFFFDF.toInt()
                    value = stringNullableAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: with "value" present, -1 and 0xFFFFFFDF gives 0xFFFFFFDF and the plain
        // constructor runs; without it mask stays -1 and the else branch runs.
        return if (mask == 0xFFFFFFDF.toInt()) {
            PasswordInputField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                extraTitle = extraTitle,
                screens = screens ?: throw Util.missingProperty("screens", "screens", reader),
                mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage = errorMessage,
                value = value
            )
        }
        else {
            // "value" was absent: the synthetic constructor fills in its default
            val localConstructor: Constructor<PasswordInputField> = constructorRef ?: PasswordInputField::class.java.getDeclaredConstructor(String::class.java, String::class.java, EnumSet::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing mask tells the synthetic constructor which parameters to default, and
            // null fills its marker slot; required properties are still checked first.
            localConstructor.newInstance(title ?: throw Util.missingProperty("title", "title", reader), extraTitle, screens ?: throw Util.missingProperty("screens", "screens", reader), mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader), errorMessage, value, mask, null)
        }
    }

    /**
     * Writing null is refused; callers needing null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PasswordInputField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Properties go out in the options order, nullable ones included.
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("extraTitle")
        stringNullableAdapter.toJson(writer, value_.extraTitle)
        writer.name("screens")
        globalEnumSetTypeEnumAdapter.toJson(writer, value_.screens)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value_.mandatory)
        writer.name("errorMessage")
        stringNullableAdapter.toJson(writer, value_.errorMessage)
        writer.name("value")
        stringNullableAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
