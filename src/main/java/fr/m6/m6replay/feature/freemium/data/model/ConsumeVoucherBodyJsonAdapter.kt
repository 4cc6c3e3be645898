/*
 * Converts ConsumeVoucherBody to and from a JSON object whose only field is the string "code",
 * passing the string itself to Moshi's String adapter. Reading throws if code is null or absent
 * and ignores any other keys, while writing throws on a null value.
 */
package fr.m6.m6replay.feature.freemium.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConsumeVoucherBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ConsumeVoucherBody?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "code")
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ConsumeVoucherBody" + ")"
    }

    override fun fromJson(reader: JsonReader): ConsumeVoucherBody {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "code" and -1 for any other name; if "code" appears twice,
            // the later value wins.
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'code' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "code" is only caught here, after the whole object has been read, and is
        // reported as JsonDataException.
        return ConsumeVoucherBody(
                code = code ?: throw JsonDataException("Required property 'code' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ConsumeVoucherBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
