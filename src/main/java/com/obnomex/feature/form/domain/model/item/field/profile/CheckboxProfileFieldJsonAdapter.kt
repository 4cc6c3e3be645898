/*
 * Moshi adapter that reads and writes CheckboxProfileField as a JSON object. fromJson walks the
 * object once, giving each known name to the adapter for its type and recording in mask0 which of
 * the three defaulted properties (extraTitle, invert, value) were present. After the object ends,
 * the mask decides whether the normal constructor or the cached synthetic defaults constructor
 * builds the result. toJson writes all eight properties back in the options order.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckboxProfileFieldJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckboxProfileField>() {

    /**
     * Each name's index here is what selectName returns and what the when branches in fromJson
     * match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "mandatory", "errorMessage", "storage", "extraTitle",
        "defaultValue", "invert", "value"
    )

    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Boolean adapter, also reused for defaultValue and invert.
     */
    private val mandatoryAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mandatory")
    /**
     * Nullable String adapter, also reused for extraTitle.
     */
    private val errorMessageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),"errorMessage")
    private val storageAdapter: JsonAdapter<StorageInfo> =
        moshi.adapter(StorageInfo::class.java, emptySet(), "storage")
    private val valueAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<CheckboxProfileField>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CheckboxProfileField)"

    override fun fromJson(reader: JsonReader): CheckboxProfileField {
        var title: String? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var storage: StorageInfo? = null
        var extraTitle: String? = null
        var defaultValue: Boolean? = null
        var invert: Boolean = false
        var value: Boolean? = null
        // With all bits set, every defaulted parameter uses its default until a branch clears its
        // bit: extraTitle is bit 4 (16), invert bit 6 (64) and value bit 7 (128), matching their
        // constructor positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null for title, mandatory, storage, defaultValue or invert throws at
                // once, while an absent one is caught only after endObject.
                0 -> title = titleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("title", "title", reader)
                1 -> mandatory = mandatoryAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("mandatory", "mandatory", reader)
                2 -> errorMessage = errorMessageAdapter.fromJson(reader)
                3 -> storage = storageAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("storage", "storage", reader)
                4 -> {
                    extraTitle = errorMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> defaultValue = mandatoryAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("defaultValue", "defaultValue", reader)
                6 -> {
                    invert = mandatoryAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("invert", "invert", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // Even a JSON null clears bit 7, so "value": null yields null, while an absent
                    // value lets the constructor set value to defaultValue.
                    value = valueAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly.
        if (mask0 == -209) {
            // Reached when -1 minus 16, 64 and 128 gives -209, that is, when all three defaulted
            // keys appeared.
            return CheckboxProfileField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage = errorMessage,
                storage = storage ?: throw Util.missingProperty("storage", "storage", reader),
                extraTitle = extraTitle,
                defaultValue = defaultValue ?: throw Util.missingProperty("defaultValue", "defaultValue", reader),
                invert = invert,
                value = value,
            )
        } else {
            // For example, JSON missing only value leaves mask0 at -81 with bit 7 still set, so
            // the synthetic constructor fills value from defaultValue and keeps the passed
            // extraTitle and invert.
            val localConstructor = constructorRef ?:
            CheckboxProfileField::class.java.getDeclaredConstructor(
                String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                StorageInfo::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter, and required
            // properties are still checked for absence here.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage,
                storage ?: throw Util.missingProperty("storage", "storage", reader),
                extraTitle,
                defaultValue ?: throw Util.missingProperty("defaultValue", "defaultValue", reader),
                invert,
                value, mask0, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckboxProfileField?) {
        // A null argument throws IllegalArgumentException rather than emitting JSON null.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value_.mandatory)
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value_.errorMessage)
        writer.name("storage")
        storageAdapter.toJson(writer, value_.storage)
        writer.name("extraTitle")
        errorMessageAdapter.toJson(writer, value_.extraTitle)
        writer.name("defaultValue")
        mandatoryAdapter.toJson(writer, value_.defaultValue)
        writer.name("invert")
        mandatoryAdapter.toJson(writer, value_.invert)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
