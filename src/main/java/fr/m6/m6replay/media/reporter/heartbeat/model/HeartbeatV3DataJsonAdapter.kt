/*
 * Converts a HeartbeatV3Data to and from a JSON object with eight keys, all optional. One string
 * adapter serves all seven text fields and one boxed long adapter serves the duration, and both
 * are fetched from Moshi in init. Reading never fails over a missing or null key, because each
 * local variable starts as null and is set only when its key appears. Writing hands each field to
 * its adapter in the same fixed key order.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeartbeatV3DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeartbeatV3Data>() {

    /**
     * Position in this list is the index that selectName returns and that the when branches below
     * match. Adding a key means adding it here and adding a matching branch.
     */
    private val options = JsonReader.Options.of("contentType", "contentId", "sectionCode", "contentDuration",
        "adsSessionId", "programId", "videoId", "serviceCode")

    private val stringAdapter: JsonAdapter<String?>

    private val longAdapter: JsonAdapter<Long?>

    init {
        // The same string adapter is reused for every text field, even though it is requested
        // under the name contentType.
        stringAdapter = moshi.adapter(String::class.java, setOf(), "contentType")
        // javaObjectType asks for the boxed Long, whose Moshi adapter accepts JSON null and
        // returns null, unlike the primitive long that HeartbeatResponseJsonAdapter requests for
        // polling.
        longAdapter = moshi.adapter(Long::class.javaObjectType, setOf(), "contentDuration")
    }

    override fun fromJson(reader: JsonReader): HeartbeatV3Data {
        var contentType: String? = null
        var contentId: String? = null
        var sectionCode: String? = null
        var contentDuration: Long? = null
        var adsSessionId: String? = null
        var programId: String? = null
        var videoId: String? = null
        var serviceCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their value. A repeated key
            // overwrites the earlier value, and a JSON null stores null. For example
            // {"contentId":"42","contentDuration":null,"x":true} gives contentId "42" and leaves
            // every other field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> contentType = stringAdapter.fromJson(reader)
                1 -> contentId = stringAdapter.fromJson(reader)
                2 -> sectionCode = stringAdapter.fromJson(reader)
                3 -> contentDuration = longAdapter.fromJson(reader)
                4 -> adsSessionId = stringAdapter.fromJson(reader)
                5 -> programId = stringAdapter.fromJson(reader)
                6 -> videoId = stringAdapter.fromJson(reader)
                7 -> serviceCode = stringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return HeartbeatV3Data(
            contentType,
            contentId,
            sectionCode,
            contentDuration,
            adsSessionId,
            programId,
            videoId,
            serviceCode
        )
    }

    override fun toJson(writer: JsonWriter, value: HeartbeatV3Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("contentId")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("sectionCode")
        stringAdapter.toJson(writer, value.sectionCode)
        writer.name("contentDuration")
        longAdapter.toJson(writer, value.contentDuration)
        writer.name("adsSessionId")
        stringAdapter.toJson(writer, value.adsSessionId)
        writer.name("programId")
        stringAdapter.toJson(writer, value.programId)
        writer.name("videoId")
        stringAdapter.toJson(writer, value.videoId)
        writer.name("serviceCode")
        stringAdapter.toJson(writer, value.serviceCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HeartbeatV3Data)"
    }
}
