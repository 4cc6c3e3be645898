/*
 * Converts AdvertisingCapping to and from JSON by hand. fromJson walks the object's keys once,
 * matching them against a fixed option list, and keeps the last value seen for each key. It builds
 * the object only after the whole object is read and both fields are present. toJson writes the
 * same two keys in a fixed order.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdvertisingCappingJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisingCapping>() {

    /**
     * Index 0 is type and index 1 is duration; these positions are what selectName returns and
     * what the when branches test, so reordering them breaks decoding.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "duration")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Integer.TYPE, setOf(),
            "durationInSeconds"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdvertisingCapping)"
    }

    /**
     * Example: {"type":"x","duration":30,"skip":true} skips the unknown key and returns
     * AdvertisingCapping("x", 30). An explicit "duration":null throws unexpectedNull at once,
     * while a missing duration throws missingProperty after endObject. A repeated key overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader): AdvertisingCapping {
        var type: String? = null
        var durationInSeconds: Int? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    var string: String? = stringAdapter.fromJson(reader)
                    if (string == null) {
                        throw Util.unexpectedNull(
                            "type", "type", reader
                        )
                    }
                    type = string
                }

                1 -> {
                    var int: Int? = intAdapter.fromJson(reader)
                    if (int == null) {
                        throw Util.unexpectedNull(
                            "durationInSeconds", "duration", reader
                        )
                    }
                    durationInSeconds = int
                }
            }
        }
        reader.endObject()
        if (type == null) {
            throw Util.missingProperty(
                "type", "type", reader
            )
        }
        if (durationInSeconds == null) {
            throw Util.missingProperty(
                "durationInSeconds", "duration", reader
            )
        }
        return AdvertisingCapping(type, durationInSeconds)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AdvertisingCapping?
    ) {
        // A null value is rejected here, so a capping that may be null needs the nullSafe wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("duration")
        intAdapter.toJson(
            writer, value_.durationInSeconds
        )
        writer.endObject()
    }
}
