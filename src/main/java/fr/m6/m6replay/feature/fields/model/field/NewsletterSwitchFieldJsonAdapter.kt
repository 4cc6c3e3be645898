/*
 * Converts NewsletterSwitchField to and from a JSON object with Moshi, handing each property to a
 * per-type adapter built once in the constructor. fromJson fills nullable locals in whatever order
 * the keys arrive and rejects explicit nulls and missing keys for non-null properties. It then
 * builds the object either directly or through the Kotlin defaults constructor, depending on
 * whether value was present. toJson writes all eight properties in a fixed order.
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
import java.util.Objects

internal class NewsletterSwitchFieldJsonAdapter(moshi: Moshi) : JsonAdapter<NewsletterSwitchField>() {
    /**
     * The index selectName returns is the position in this list, so the when branches in fromJson
     * must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "extraTitle", "screens", "mandatory", "errorMessage", "value", "path", "defaultValue")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraTitle")
    private val mutableSetOfFormFlowAdapter: JsonAdapter<EnumSet<FormFlow>> = moshi.adapter(Types.newParameterizedType(EnumSet::class.java, FormFlow::class.java), emptySet(), "screens")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "mandatory")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "value")
    /**
     * Looked up lazily on the first fromJson call that lacks value, then reused; two threads may
     * both look it up, which only repeats the reflection.
     */
    @Volatile private var constructorRef: Constructor<NewsletterSwitchField>? = null

    override fun fromJson(reader: JsonReader): NewsletterSwitchField? {
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<FormFlow>? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var value: Boolean? = null
        var path: String? = null
        var defaultValue: Boolean? = null
        // Bit mask handed to the defaults constructor, where a set bit tells Kotlin to use that
        // parameter's default; -1 starts with every bit set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-null property fails here, while an absent key fails later
                // through missingProperty.
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> extraTitle = nullableStringAdapter.fromJson(reader)
                2 -> screens = mutableSetOfFormFlowAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("screens", "screens", reader)
                3 -> mandatory = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                4 -> errorMessage = nullableStringAdapter.fromJson(reader)
                5 -> {
                    value = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 5, which matches value's place as the sixth constructor parameter
                    // and the only one with a default. The mask becomes 0xFFFFFFDF once value
                    // appears, even as an explicit null.
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> path = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("path", "path", reader)
                7 -> defaultValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("defaultValue", "defaultValue", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required checks, so a missing property is reported only after
        // the whole object has been consumed.
        reader.endObject()
        // Equal only when value was read. If the key was absent the mask is still -1, and the
        // reflective path lets Kotlin apply value's null default.
        if (mask == 0xFFFFFFDF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NewsletterSwitchField(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    extraTitle = extraTitle,
                    screens = screens ?: throw Util.missingProperty("screens", "screens",
                            reader),
                    mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory",
                            reader),
                    errorMessage = errorMessage,
                    value = value,
                    path = path ?: throw Util.missingProperty("path", "path", reader),
                    defaultValue = defaultValue ?: throw Util.missingProperty("defaultValue",
                            "defaultValue", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewsletterSwitchField> = this.constructorRef ?:
                NewsletterSwitchField::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, EnumSet::class.java, Boolean::class.java, String::class.java,
                Boolean::class.javaObjectType, String::class.java, Boolean::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Ten slots: the eight properties, then the mask, then the marker argument that the
            // synthetic constructor's signature requires, passed as null.
            val arrayOfAny = arrayOfNulls<Any>(10)
            arrayOfAny[0] = title ?: throw Util.missingProperty("title", "title", reader)
            arrayOfAny[1] = extraTitle
            arrayOfAny[2] = screens ?: throw Util.missingProperty("screens", "screens", reader)
            arrayOfAny[3] = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader)
            arrayOfAny[4] = errorMessage
            arrayOfAny[5] = value
            arrayOfAny[6] = path ?: throw Util.missingProperty("path", "path", reader)
            arrayOfAny[7] = defaultValue ?: throw Util.missingProperty("defaultValue",
                    "defaultValue", reader)
            // With value absent this passes -1, so the constructor ignores slot 5 and uses the
            // default.
            arrayOfAny[8] = mask
            arrayOfAny[9] = null
            return localConstructor.newInstance(*arrayOfAny)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsletterSwitchField?) {
        // Throws NullPointerException on a null argument; wrapping this adapter with nullSafe()
        // writes JSON null instead.
        val nonNullValue = Objects.requireNonNull<NewsletterSwitchField>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, nonNullValue.title)

        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, nonNullValue.extraTitle)

        writer.name("screens")
        mutableSetOfFormFlowAdapter.toJson(writer, nonNullValue.screens)

        writer.name("mandatory")
        booleanAdapter.toJson(writer, nonNullValue.mandatory)

        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, nonNullValue.errorMessage)

        writer.name("value")
        nullableBooleanAdapter.toJson(writer, nonNullValue.value)

        writer.name("path")
        stringAdapter.toJson(writer, nonNullValue.path)

        writer.name("defaultValue")
        booleanAdapter.toJson(writer, nonNullValue.defaultValue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsletterSwitchField)"
    }
}
