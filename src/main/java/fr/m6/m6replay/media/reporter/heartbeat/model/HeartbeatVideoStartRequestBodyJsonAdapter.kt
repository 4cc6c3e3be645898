package fr.m6.m6replay.media.reporter.heartbeat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The JSON adapter for [HeartbeatVideoStartRequestBody]. This class handles the serialization and
 * deserialization of instances of [HeartbeatVideoStartRequestBody] to/from JSON.
 */
internal class HeartbeatVideoStartRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<HeartbeatVideoStartRequestBody>() {
    /**
     * The names selected when reading [HeartbeatVideoStartRequestBody] instances.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentId",
        "sourceType",
        "contentDuration",
        "endingCreditsStartTimecode",
        "sectionCode",
        "programId",
        "videoId",
        "serviceCode",
    )

    /**
     * The JSON adapter for [String] type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contentId")

    /**
     * The JSON adapter for [Long] type.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "contentDuration")

    /**
     * The JSON adapter for [Int] type.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "endingCreditsStartTimecode")

    /**
     * Reads an instance of [HeartbeatVideoStartRequestBody] from the given [JsonReader].
     * @param reader The JSON reader to read from.
     * @return The deserialized instance of [HeartbeatVideoStartRequestBody].
     */
    override fun fromJson(reader: JsonReader): HeartbeatVideoStartRequestBody {
        // Every property is nullable, so absent keys and JSON null both end up as null and nothing
        // here throws.
        var contentId: String? = null
        var sourceType: String? = null
        var contentDuration: Long? = null
        var endingCreditsStartTimecode: Int? = null
        var sectionCode: String? = null
        var programId: String? = null
        var videoId: String? = null
        var serviceCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options. Reordering either side mixes up
            // the fields.
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader)
                1 -> sourceType = stringAdapter.fromJson(reader)
                // The adapter was requested for the boxed type (javaObjectType), which lets a JSON
                // null through as null instead of failing.
                2 -> contentDuration = longAdapter.fromJson(reader)
                3 -> endingCreditsStartTimecode = integerAdapter.fromJson(reader)
                4 -> sectionCode = stringAdapter.fromJson(reader)
                5 -> programId = stringAdapter.fromJson(reader)
                6 -> videoId = stringAdapter.fromJson(reader)
                7 -> serviceCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // There is no missing-property check, so an empty object {} yields an instance with all
        // eight fields null.
        return HeartbeatVideoStartRequestBody(
            contentId = contentId,
            sourceType = sourceType,
            contentDuration = contentDuration,
            endingCreditsStartTimecode = endingCreditsStartTimecode,
            sectionCode = sectionCode,
            programId = programId,
            videoId = videoId,
            serviceCode = serviceCode,
        )
    }

    /**
     * Writes an instance of [HeartbeatVideoStartRequestBody] to the given [JsonWriter].
     * @param writer The JSON writer to write to.
     * @param value_ The instance of [HeartbeatVideoStartRequestBody] to serialize.
     */
    override fun toJson(writer: JsonWriter, value_: HeartbeatVideoStartRequestBody?) {
        // Only a null body is rejected. Null fields inside it are still written below.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eight keys are written in a fixed order. For null fields, the writer's
        // serializeNulls setting decides whether the key appears with a null value.
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("sourceType")
        stringAdapter.toJson(writer, value_.sourceType)
        writer.name("contentDuration")
        longAdapter.toJson(writer, value_.contentDuration)
        writer.name("endingCreditsStartTimecode")
        integerAdapter.toJson(writer, value_.endingCreditsStartTimecode)
        writer.name("sectionCode")
        stringAdapter.toJson(writer, value_.sectionCode)
        writer.name("programId")
        stringAdapter.toJson(writer, value_.programId)
        writer.name("videoId")
        stringAdapter.toJson(writer, value_.videoId)
        writer.name("serviceCode")
        stringAdapter.toJson(writer, value_.serviceCode)
        writer.endObject()
    }

    /**
     * Returns a string representation of this JSON adapter.
     * @return The string representation of this JSON adapter.
     */
    override fun toString(): String = buildString(50) {
        // The 52-character result exceeds the 50 initial capacity, which is only a hint.
        append("GeneratedJsonAdapter(")
            .append("HeartbeatVideoStartRequestBody")
            .append(')')
    }
}
