/*
 * Converts DownloadError to and from JSON using the single key errorCode. fromJson skips every
 * other key, throws on an explicit null or a missing errorCode, and keeps the last value if the
 * key repeats. toJson writes a one-key object.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadErrorJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadError>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("errorCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "errorCode")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DownloadError)"
    }

    /**
     * Example: {"errorCode":"E1","extra":[1,2]} gives DownloadError("E1"), because the whole array
     * value is skipped. {} throws missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): DownloadError {
        var errorCode: String? = null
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
                            "errorCode", "errorCode", reader
                        )
                    }
                    errorCode = string
                }
            }
        }
        reader.endObject()
        if (errorCode == null) {
            throw Util.missingProperty(
                "errorCode", "errorCode", reader
            )
        }
        return DownloadError(errorCode)
    }

    /**
     * A null DownloadError throws rather than being written as a JSON null; fields that may be
     * null need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: DownloadError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }
}
