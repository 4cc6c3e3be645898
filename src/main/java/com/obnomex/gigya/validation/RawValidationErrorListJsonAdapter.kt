/*
 * Reads and writes RawValidationErrorList with Moshi. fromJson records in a bit mask which
 * constructor parameters appeared in the JSON. When every defaulted parameter was seen, it calls
 * the constructor directly; otherwise it calls the Kotlin defaults constructor by reflection so
 * that the declared default applies. The reflected constructor is looked up once and cached in a
 * volatile field shared across calls.
 */
package com.obnomex.gigya.validation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RawValidationErrorListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawValidationErrorList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("validationErrors")
    private val nullableListOfRawValidationErrorAdapter: JsonAdapter<List<RawValidationError>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RawValidationError::class.java),
            emptySet(), "validationErrors")

    /**
     * Volatile so that a constructor found on one thread is visible to others; concurrent first
     * calls may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RawValidationErrorList>? = null

    override fun fromJson(reader: JsonReader): RawValidationErrorList {
        var validationErrors: List<RawValidationError>? = null
        // Every bit starts set, and bit 0 set means validationErrors has not been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    validationErrors = nullableListOfRawValidationErrorAdapter.fromJson(reader)
                    // Clears bit 0, so the mask becomes 0xfffffffe even when the JSON value was
                    // null.
                    mask0 = mask0 and (1.inv())
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body that holds only other keys leaves mask0 at -1, so this branch is skipped
        // and reflection supplies the default null list.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RawValidationErrorList(
                    validationErrors = validationErrors
            )
        }
        // Reflectively invoke the synthetic defaults constructor so that missing parameters
        // take their default values.
        val localConstructor: Constructor<RawValidationErrorList> = this.constructorRef ?:
                RawValidationErrorList::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The mask tells the defaults constructor which arguments to replace with their defaults,
        // and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                validationErrors,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RawValidationErrorList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("validationErrors")
        nullableListOfRawValidationErrorAdapter.toJson(writer, value_.validationErrors)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
                append("GeneratedJsonAdapter(").append("RawValidationErrorList").append(')')
            }
}
