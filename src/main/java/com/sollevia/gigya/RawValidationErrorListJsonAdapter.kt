/*
 * Converts RawValidationErrorList to and from a JSON object with one validationErrors key, handing
 * the list itself to Moshi's adapter for List<RawValidationError>. fromJson records in a bit mask
 * whether the key was seen. When the key was seen, it calls the primary constructor. Otherwise it
 * looks up the synthetic default-arguments constructor once, caches it, and lets that constructor
 * supply the default.
 */
package com.sollevia.gigya

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RawValidationErrorListJsonAdapter(moshi: Moshi) : JsonAdapter<RawValidationErrorList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("validationErrors")

    private val listOfErrorsAdapter: JsonAdapter<List<RawValidationError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RawValidationError::class.java),
                emptySet(), "validationErrors")

    @Volatile
    private var constructorRef: Constructor<RawValidationErrorList>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RawValidationErrorList)"

    override fun fromJson(reader: JsonReader): RawValidationErrorList {
        var validationErrors: List<RawValidationError>? = null
        // All bits set means every parameter still needs its default; bit 0 stands for
        // validationErrors.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    validationErrors = listOfErrorsAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe, which marks the value as supplied
                    // whatever the adapter returned, null included.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with 0xfffffffe means the key was read, so no default is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return RawValidationErrorList(
                    validationErrors = validationErrors
            )
        } else {
            // A property was absent: let the default-arguments constructor fill it in.
            val localConstructor: Constructor<RawValidationErrorList> = this.constructorRef
                    ?: RawValidationErrorList::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // mask0 tells the synthetic constructor which arguments to replace with defaults; bit
            // 0 still set means validationErrors gets its default of null.
            return localConstructor.newInstance(
                    validationErrors,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawValidationErrorList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("validationErrors")
        listOfErrorsAdapter.toJson(writer, value_.validationErrors)
        writer.endObject()
    }
}
