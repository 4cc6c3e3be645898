/*
 * Reads and writes MiroTraApiError JSON field by field, delegating each field to a nullable
 * adapter looked up once in the constructor. Reading tolerates absent, null and unknown keys,
 * while writing names all three fields on every call.
 */
package fr.m6.m6replay.feature.premium.freecoupon.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MiroTraApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiroTraApiError?>() {

    /**
     * The index order here must match the 0, 1 and 2 branches in fromJson.
     */
    private val options = JsonReader.Options.of("code", "message", "reasons")

    /**
     * When built from a Moshi holding MiroTraErrorCode.Adapter, as MiroTraServer's parser does,
     * unknown code strings decode as UNKNOWN.
     */
    private val nullableMiroTraErrorCodeAdapter =
        moshi.adapter<MiroTraErrorCode?>(MiroTraErrorCode::class.java, emptySet(), "code")

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "message")

    private val nullableListOfStringAdapter =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "reasons"
        )

    override fun fromJson(reader: JsonReader): MiroTraApiError? {
        var code: MiroTraErrorCode? = null

        var message: String? = null

        var reasons: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value wins. An explicit null simply leaves that
            // field null.
            when (reader.selectName(options)) {
                0 -> code = nullableMiroTraErrorCodeAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> reasons = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields a MiroTraApiError with all three
        // fields null.
        return MiroTraApiError(
                code = code,
                message = message,
                reasons = reasons
        )
    }

    override fun toJson(writer: JsonWriter, value_: MiroTraApiError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        // Null fields are handed to the nullable adapters as is. Moshi writes them as JSON null,
        // or drops the name when the writer's serializeNulls is off.
        nullableMiroTraErrorCodeAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("reasons")
        nullableListOfStringAdapter.toJson(writer, value_.reasons)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MiroTraApiError)"
}
