/*
 * Reads and writes InterestCount as an object with one required integer, programs. Unknown names
 * are skipped when reading, and a null value cannot be written.
 */
package fr.m6.m6replay.feature.interests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterestCountJsonAdapter(moshi: Moshi) : JsonAdapter<InterestCount>() {
    /**
     * Index 0 of these options maps to programs, and any other name makes selectName return -1.
     */
    private val options: Options = Options.of(
            "programs")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "programs")

    override fun fromJson(reader: JsonReader): InterestCount {
        var programs: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is an error here; it is not treated as a missing key.
                0 -> programs = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("programs", "programs", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without programs, such as {"other":1}, fails here after the whole object has
        // been consumed, while {"programs":12} gives InterestCount(12).
        return InterestCount(
                programs = programs ?: throw Util.missingProperty("programs", "programs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InterestCount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has exactly the programs key.
        writer.beginObject()
        writer.name("programs")
        intAdapter.toJson(writer, value.programs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterestCount)"
}
