/*
 * Converts TextInputProfileField to and from a JSON object with seven keys, delegating each value
 * to an adapter obtained from Moshi at construction. fromJson gathers keys in any order and
 * rejects a null or absent title, mandatory, storage or inputType. It then builds the object
 * through the primary constructor when value appeared, or otherwise through a cached reflective
 * constructor that applies value's default. toJson writes every key back in a fixed order.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TextInputProfileFieldJsonAdapter(moshi: Moshi) : JsonAdapter<TextInputProfileField>() {
    /**
     * selectName returns an index into this list, so the order here fixes the numbers 0 to 6 used
     * in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "mandatory",
        "errorMessage", "storage", "value", "inputType", "regex")

    val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "mandatory")
    /**
     * Shared by errorMessage, value and regex, and none of their branches rejects a null.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "errorMessage")
    val storageInfoAdapter: JsonAdapter<StorageInfo> = moshi.adapter(StorageInfo::class.java,
        emptySet(), "storage")
    // The input type is read through a qualified adapter
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        setOf(InputType()), "inputType")
    /**
     * Caches the reflective constructor; volatile so a value stored by one thread is seen by
     * others, and a race only repeats the lookup.
     */
    @Volatile
    var constructorRef: Constructor<TextInputProfileField>? = null

    override fun fromJson(reader: JsonReader): TextInputProfileField {
        reader.beginObject()

        var title: String? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var storage: StorageInfo? = null
        var value: String? = null
        var inputType: Int? = null
        var regex: String? = null
        
        // -1 sets every bit; only reading value clears one, 0x10 for the fifth parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    title = titleAdapter.fromJson(reader)
                    // An explicit JSON null fails here; an absent key is caught after the loop by
                    // missingProperty.
                    title ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    mandatory = mandatoryAdapter.fromJson(reader)
                    mandatory ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                }
                2 -> {
                    errorMessage = stringAdapter.fromJson(reader)
                }
                3 -> {
                    storage = storageInfoAdapter.fromJson(reader)
                    storage ?: throw Util.unexpectedNull("storage", "storage", reader)
                }
                4 -> {
                    value = stringAdapter.fromJson(reader)
                    // Clears the bit even when the JSON value is null, so an explicit null is kept
                    // rather than defaulted.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    inputType = intAdapter.fromJson(reader)
                    inputType ?: throw Util.unexpectedNull("inputType", "inputType", reader)
                }
                6 -> regex = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // -1 with 0x10 cleared is -17, so this branch runs only when value appeared; errorMessage
        // and regex never touch the mask and are passed as null when absent.
        return if (mask0 == -17) {
            TextInputProfileField(
                title ?: throw Util.missingProperty("title", "title", reader),
                mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage,
                storage ?: throw Util.missingProperty("storage", "storage", reader),
                value,
                inputType ?: throw Util.missingProperty("inputType", "inputType", reader),
                regex
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
               // The default-arguments constructor takes the seven parameter types, then an int
               // mask and a DefaultConstructorMarker.
               localConstructor = TextInputProfileField::class.java.getDeclaredConstructor(String::class.java, 
                    Boolean::class.javaPrimitiveType, String::class.java, StorageInfo::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
               constructorRef = localConstructor
            }
            // Here mask0 is -1, so bit 0x10 stays set and the constructor uses value's declared
            // default rather than the null passed; the trailing null fills the marker slot.
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage,
                storage ?: throw Util.missingProperty("storage", "storage", reader),
                value,
                inputType ?: throw Util.missingProperty("inputType", "inputType", reader),
                regex,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TextInputProfileField?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("storage")
        storageInfoAdapter.toJson(writer, value.storage)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("inputType")
        intAdapter.toJson(writer, value.inputType)
        writer.name("regex")
        stringAdapter.toJson(writer, value.regex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextInputProfileField)"
}
