/*
 * Moshi adapter that reads and writes MiroTraApiError field by field. fromJson matches each key
 * against a precomputed options table and decodes its value with a delegate adapter obtained from
 * the Moshi instance. toJson always writes all three keys in a fixed order, passing each value,
 * null or not, to its delegate.
 */
package fr.m6.m6replay.feature.premium.data.mirotra.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MiroTraApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<MiroTraApiError>() {
    /**
     * Key order here fixes the indices 0, 1 and 2 matched in fromJson, so reordering the names
     * means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "reasons")
    private val codeAdapter: JsonAdapter<MiroTraErrorCode> =
        moshi.adapter(MiroTraErrorCode::class.java, emptySet(), "code")
    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "message")
    private val reasonsAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet()
        , "reasons"
    )

    override fun fromJson(reader: JsonReader): MiroTraApiError {
        reader.beginObject()
        // A key that never appears leaves its variable null, so {} decodes to
        // MiroTraApiError(null, null, null); if a key appears twice, the last value wins.
        var code: MiroTraErrorCode? = null
        var message: String? = null
        var reasons: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> code = this.codeAdapter.fromJson(reader)
                1 -> message = this.messageAdapter.fromJson(reader)
                2 -> reasons = this.reasonsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MiroTraApiError(code, message, reasons)
    }

    /**
     * A null value is rejected here; writing a nullable value needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MiroTraApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.codeAdapter.toJson(writer, value.code)
        writer.name("message")
        this.messageAdapter.toJson(writer, value.message)
        writer.name("reasons")
        this.reasonsAdapter.toJson(writer, value.reasons)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MiroTraApiError)"
    }
}
