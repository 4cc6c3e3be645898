/*
 * Converts TextInputProfileField to and from a JSON object with nine keys. fromJson accepts keys
 * in any order, matches them by index against options and skips unknown ones. It fails on an
 * explicit null for title, screens, mandatory, storage or inputType, and fails again if any of
 * those keys is absent. Only "value" may be absent and fall back to its Kotlin default; that case
 * goes through the synthetic defaults constructor, which is looked up by reflection and cached in
 * constructorRef. toJson writes all nine keys in one fixed order.
 */
package fr.m6.m6replay.feature.fields.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.fields.adapter.IntInputType
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.StorageInfo
import java.lang.reflect.Constructor
import java.util.EnumSet

class TextInputProfileFieldJsonAdapter(moshi: Moshi) : JsonAdapter<TextInputProfileField>() {
    /**
     * The index of each name is the branch number in fromJson, so reordering this list without
     * reordering the when branches sends values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "extraTitle",
            "screens",
            "mandatory",
            "errorMessage",
            "storage",
            "value",
            "inputType",
            "regex")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * This one adapter is shared by extraTitle, errorMessage, value and regex, which may all be
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraTitle")
    private val screensAdapter: JsonAdapter<EnumSet<FormFlow>> = moshi.adapter<EnumSet<FormFlow>>(Types.newParameterizedType(EnumSet::class.java, FormFlow::class.java), emptySet(), "screens")
    private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mandatory")
    private val storageAdapter: JsonAdapter<StorageInfo> = moshi.adapter(StorageInfo::class.java, emptySet(), "storage")
    /**
     * The qualifier annotations are read back from this very field by its name string. The
     * IntInputType annotation and the name passed below must therefore stay in step with the
     * property.
     */
    @field:IntInputType
    private val intAtIntInputTypeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            Types.getFieldJsonQualifierAnnotations(TextInputProfileFieldJsonAdapter::class.java, "intAtIntInputTypeAdapter"),
            "inputType")

    /**
     * Volatile makes the cached constructor visible across threads. Two threads racing here may
     * both look it up, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<TextInputProfileField>? = null

    override fun fromJson(reader: JsonReader): TextInputProfileField {
        reader.beginObject()
        // Bit 6 is cleared once "value" has been read; a set bit makes the constructor use the default.
        var constructorMask = -1
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<FormFlow>? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var storage: StorageInfo? = null
        var value: String? = null
        var inputType: Int? = null
        var regex: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for this key throws unexpectedNull at once. A key that never
                    // appears is reported later by missingProperty.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    extraTitle = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    screens = screensAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screens", "screens", reader)
                }
                3 -> {
                    mandatory = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                }
                4 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    storage = storageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storage", "storage", reader)
                }
                6 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x40.inv()
                }
                7 -> {
                    inputType = intAtIntInputTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType", "inputType", reader)
                }
                8 -> {
                    regex = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -1 with bit 6 cleared is 0xFFFFFFBF, which is -65. This path therefore runs only when
        // "value" was present and every argument is known.
        if (constructorMask == -65) {
            return TextInputProfileField(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    extraTitle,
                    screens ?: throw Util.missingProperty("screens", "screens", reader),
                    mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                    errorMessage,
                    storage ?: throw Util.missingProperty("storage", "storage", reader),
                    value,
                    inputType ?: throw Util.missingProperty("inputType", "inputType", reader),
                    regex
            )
        } else {
            // The synthetic constructor takes the nine parameters plus an Int mask and a
            // DefaultConstructorMarker. With bit 6 still set, it ignores the passed value and uses
            // the default instead.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = TextInputProfileField::class.java.getDeclaredConstructor(String::class.java, String::class.java, EnumSet::class.java, Boolean::class.javaPrimitiveType, String::class.java, StorageInfo::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter.
            return localConstructor!!.newInstance(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    extraTitle,
                    screens ?: throw Util.missingProperty("screens", "screens", reader),
                    mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                    errorMessage,
                    storage ?: throw Util.missingProperty("storage", "storage", reader),
                    value,
                    inputType ?: throw Util.missingProperty("inputType", "inputType", reader),
                    regex,
                    constructorMask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TextInputProfileField?) {
        // The adapter itself rejects null; the nullSafe wrapper handles null before this method is
        // reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("screens")
        screensAdapter.toJson(writer, value.screens)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("storage")
        storageAdapter.toJson(writer, value.storage)
        writer.name("value")
        // A null value is still written as an explicit key. Reading this output back therefore
        // always clears bit 6 and takes the direct constructor path.
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("inputType")
        intAtIntInputTypeAdapter.toJson(writer, value.inputType)
        writer.name("regex")
        nullableStringAdapter.toJson(writer, value.regex)
        writer.endObject()
    }

    /**
     * The capacity of 46 presizes the builder for this fixed result.
     */
    override fun toString() = buildString(46) { append("GeneratedJsonAdapter(").append("TextInputProfileField").append(')') }
}
