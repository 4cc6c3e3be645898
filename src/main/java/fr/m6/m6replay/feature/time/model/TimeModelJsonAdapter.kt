/*
 * Reads and writes a TimeModel as a JSON object with one "timestamp" key, and hands the number
 * itself to a Long adapter obtained from Moshi. During reading, other keys are skipped. A null or
 * absent timestamp raises an error instead of producing a model.
 */
package fr.m6.m6replay.feature.time.model

import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeModelJsonAdapter(moshi: Moshi) : JsonAdapter<TimeModel>() {
    /**
     * selectName returns 0 when the current key is "timestamp" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp")

    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timeStamp")

    override fun toString(): String {
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(")
        sb.append("TimeModel")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): TimeModel {
        // Stays null until the key is read, so a missing key is detected only after the loop ends.
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = timestampAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeStamp", "timestamp", reader)
                }
                -1 -> {
                    // Unknown keys and their values are consumed and dropped, so extra fields in
                    // the payload do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimeModel(timestamp ?: throw Util.missingProperty("timeStamp", "timestamp", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TimeModel?) {
        // A null model is rejected here, so writing a nullable value needs the nullSafe wrapper.
        val value = Objects.requireNonNull<TimeModel>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
