/*
 * Moshi adapter that reads and writes ConsumeCouponBody as a JSON object with one required string
 * field, code.
 */
package fr.m6.m6replay.feature.premium.data.freemium.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsumeCouponBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsumeCouponBody>() {
    /**
     * Index 0 of these options is "code", which is the value selectName returns for that key in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    override fun toString(): String  = buildString(39) {
        append("GeneratedJsonAdapter")
	    append('(')
	    append("ConsumeCouponBody")
	    append(')')
    }

    @Suppress("NestedBlockDepth", "ComplexMethod", "LongMethod", "EmptyCatchBlock")
    override fun fromJson(reader: JsonReader): ConsumeCouponBody {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, and if the key repeats, the last value wins.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader positioned at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body with no code key, such as {}, throws a missing-property error here.
        return ConsumeCouponBody(
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConsumeCouponBody?) {
        // A null body is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
