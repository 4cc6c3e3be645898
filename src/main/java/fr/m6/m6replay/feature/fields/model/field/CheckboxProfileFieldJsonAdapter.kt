/*
 * Converts CheckboxProfileField objects to and from JSON objects with Moshi, handing each property
 * to a per-type adapter built once in the constructor. fromJson reads names in any order into
 * local variables and skips unknown names. It also uses the bitmask mask0 to record whether invert
 * and value actually appeared. When both appeared it calls the constructor with named arguments;
 * otherwise it passes mask0 to the defaults constructor, found by reflection once and cached in
 * constructorRef. toJson writes all nine properties in a fixed order, nulls included.
 */
package fr.m6.m6replay.feature.fields.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.StorageInfo

import java.lang.reflect.Constructor
import java.util.EnumSet

import com.squareup.moshi.internal.Util as JsonAdapterUtil


internal class CheckboxProfileFieldJsonAdapter(moshi: Moshi) : JsonAdapter<CheckboxProfileField>() {

    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so
     * reordering them means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "extraTitle", "screens", "mandatory", "errorMessage", "storage", "defaultValue", "invert", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraTitle")
    /**
     * EnumSet of FormFlow is requested as a parameterized type so Moshi resolves an adapter for
     * that exact generic type.
     */
    private val enumSetOfFormFlowAdapter: JsonAdapter<EnumSet<FormFlow>> = moshi.adapter(Types.newParameterizedType(EnumSet::class.java, FormFlow::class.java), emptySet(), "screens")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "mandatory")
    private val storageInfoAdapter: JsonAdapter<StorageInfo> = moshi.adapter(StorageInfo::class.java, emptySet(), "storage")
    /**
     * Boolean::class.javaObjectType lets this adapter return null, unlike booleanAdapter, which is
     * built from the primitive boolean class.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<CheckboxProfileField>? = null

    override fun fromJson(reader: JsonReader): CheckboxProfileField {
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<FormFlow>? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var storage: StorageInfo? = null
        var defaultValue: Boolean? = null
        // invert needs a starting value to pass along; when its key is absent its bit in mask0
        // stays set, and the defaults constructor then uses the parameter's declared default
        // instead of this false.
        var invert = false
        var value: Boolean? = null
        // All 32 bits start set; bit 7 stands for invert and bit 8 for value, matching their
        // parameter positions, and each is cleared when its key is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the matched name in options, or -1 for a name not
            // listed, which is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null value for a required property fails here with unexpectedNull;
                // an absent key is caught later by missingProperty.
                0 -> title = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("title", "title", reader)
                1 -> extraTitle = nullableStringAdapter.fromJson(reader)
                2 -> screens = enumSetOfFormFlowAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("screens", "screens", reader)
                3 -> mandatory = booleanAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("mandatory", "mandatory", reader)
                4 -> errorMessage = nullableStringAdapter.fromJson(reader)
                5 -> storage = storageInfoAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("storage", "storage", reader)
                6 -> defaultValue = booleanAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("defaultValue", "defaultValue", reader)
                7 -> {
                    invert = booleanAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("invert", "invert", reader)
                    // 0x80.inv() clears only bit 7, so an explicit JSON value for invert, even
                    // false, counts as given.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // A JSON null is accepted for value and still clears bit 8, so null counts as
                    // an explicit value rather than a missing one.
                    value = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // -385 is -1 with bits 7 and 8 cleared (-1 - 0x80 - 0x100 = -385), meaning both defaulted
        // parameters were read.
        if (mask0 == -385) {
            // All parameters with defaults are set, invoke the constructor directly
            return CheckboxProfileField(
                extraTitle = extraTitle,
                errorMessage = errorMessage,
                invert = invert,
                title = title ?: throw JsonAdapterUtil.missingProperty("title", "title", reader),
                screens = screens ?: throw JsonAdapterUtil.missingProperty("screens", "screens", reader),
                mandatory = mandatory ?: throw JsonAdapterUtil.missingProperty("mandatory", "mandatory", reader),
                storage = storage ?: throw JsonAdapterUtil.missingProperty("storage", "storage", reader),
                defaultValue = defaultValue ?: throw JsonAdapterUtil.missingProperty("defaultValue", "defaultValue", reader),
                value = value
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?: CheckboxProfileField::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    EnumSet::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    StorageInfo::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Arguments follow the parameter order given to getDeclaredConstructor, ending with
            // mask0 and null for the marker parameter; required properties still throw
            // missingProperty if their key never appeared.
            return localConstructor.newInstance(title ?: throw JsonAdapterUtil.missingProperty("title", "title", reader), extraTitle,
                screens ?: throw JsonAdapterUtil.missingProperty("screens", "screens", reader), mandatory ?: throw JsonAdapterUtil.missingProperty("mandatory", "mandatory", reader),
                errorMessage, storage ?: throw JsonAdapterUtil.missingProperty("storage", "storage", reader), defaultValue ?: throw JsonAdapterUtil.missingProperty("defaultValue",
                        "defaultValue", reader), invert, value, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckboxProfileField?) {
        if (value == null) {
            // Null input is refused here; wrapping the adapter with nullSafe() is the way to write
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("screens")
        enumSetOfFormFlowAdapter.toJson(writer, value.screens)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("storage")
        // The storageInfo property is written under the key storage, the same key fromJson reads
        // it from.
        storageInfoAdapter.toJson(writer, value.storageInfo)
        writer.name("defaultValue")
        booleanAdapter.toJson(writer, value.defaultValue)
        writer.name("invert")
        booleanAdapter.toJson(writer, value.invert)
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckboxProfileField)"
}
