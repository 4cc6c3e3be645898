/*
 * Converts SwitchProfileField to and from a JSON object with Moshi. fromJson reads keys in any
 * order, decodes each through a delegate adapter chosen by its index in options, and skips unknown
 * keys. After the object closes, it checks that every required property arrived and builds the
 * field. Because value has a constructor default, a bit mask tracks whether the JSON supplied it
 * and selects either the direct constructor or a cached reflective one that applies the default.
 * toJson writes all eight properties back in a fixed order.
 */
package fr.m6.m6replay.feature.fields.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.StorageInfo
import java.lang.reflect.Constructor
import java.util.EnumSet

class SwitchProfileFieldJsonAdapter(moshi: Moshi) : JsonAdapter<SwitchProfileField>() {
    /**
     * Branch numbers in fromJson are indexes into this list, so entries can only be reordered
     * together with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "extraTitle", "screens", "mandatory", "errorMessage", "storage", "defaultValue", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraTitle")
    private val globalEnumSetTypeEnumAdapter: JsonAdapter<EnumSet<FormFlow>> = moshi.adapter(Types.newParameterizedType(EnumSet::class.java, FormFlow::class.java), emptySet(), "screens")
    /**
     * Shared by mandatory and defaultValue; both treat a JSON null as an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mandatory")
    private val storageInfoAdapter: JsonAdapter<StorageInfo> = moshi.adapter(StorageInfo::class.java, emptySet(), "storage")
    /**
     * Uses the boxed Boolean type so value can decode a JSON null, unlike the two non-null
     * booleans.
     */
    private val booleanNullableAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<SwitchProfileField>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"SwitchProfileField"})"

    override fun fromJson(reader: JsonReader): SwitchProfileField {
        var mandatory: Boolean? = null
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<FormFlow>? = null
        var defaultValue: Boolean? = null
        var errorMessage: String? = null
        var storage: StorageInfo? = null
        var value: Boolean? = null
        // All bits set means every defaulted parameter uses its default; bit 7 stands for the
        // eighth parameter, value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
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
                    // storage and defaultValue are required: a JSON null throws here, and an
                    // absent key throws missingProperty after the loop.
                    storage = storageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storage", "storage", reader)
                }
                6 -> {
                    defaultValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultValue", "defaultValue", reader)
                }
                7 -> {
                    // The bit is cleared before decoding, so even "value": null counts as supplied
                    // and stays null rather than taking defaultValue.
                    mask = mask and 0xFFFFFF7F.toInt()
                    value = booleanNullableAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: an object with "defaultValue": true and no "value" leaves mask at -1, the
        // reflective path runs and value becomes true from defaultValue; adding "value": false
        // gives 0xFFFFFF7F and the direct constructor with value false.
        return if (mask == 0xFFFFFF7F.toInt()) {
            SwitchProfileField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                extraTitle = extraTitle,
                screens = screens ?: throw Util.missingProperty("screens", "screens", reader),
                mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage = errorMessage,
                storage = storage ?: throw Util.missingProperty("storage", "storage", reader),
                defaultValue = defaultValue ?: throw Util.missingProperty("defaultValue", "defaultValue", reader),
                value = value
            )
        }
        else {
            // "value" was absent: the synthetic constructor fills in its default
            val localConstructor: Constructor<SwitchProfileField> = constructorRef ?: SwitchProfileField::class.java.getDeclaredConstructor(String::class.java, String::class.java, EnumSet::class.java, Boolean::class.javaPrimitiveType, String::class.java, StorageInfo::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The arguments end with the mask and a null for the marker slot, matching the
            // getDeclaredConstructor signature; changing either list alone breaks the call.
            localConstructor.newInstance(title ?: throw Util.missingProperty("title", "title", reader), extraTitle, screens ?: throw Util.missingProperty("screens", "screens", reader), mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader), errorMessage, storage ?: throw Util.missingProperty("storage", "storage", reader), defaultValue ?: throw Util.missingProperty("defaultValue", "defaultValue", reader), value, mask, null)
        }
    }

    /**
     * Null input throws; wrap the adapter with nullSafe() when a field may be absent.
     */
    override fun toJson(writer: JsonWriter, value_: SwitchProfileField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        // storage goes through storageInfoAdapter, so its JSON shape is whatever that adapter
        // writes.
        writer.name("storage")
        storageInfoAdapter.toJson(writer, value_.storage)
        writer.name("defaultValue")
        booleanAdapter.toJson(writer, value_.defaultValue)
        // If the writer emits nulls, a null value read back stays null; if it drops them, reading
        // back yields defaultValue instead.
        writer.name("value")
        booleanNullableAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
