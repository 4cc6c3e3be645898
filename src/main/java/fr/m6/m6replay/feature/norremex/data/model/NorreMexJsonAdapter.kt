/*
 * Reads and writes NorreMex as a JSON object with the one key parental_filter, passing the boolean
 * itself to Moshi's Boolean adapter.
 */
package fr.m6.m6replay.feature.norremex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NorreMexJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NorreMex>() {

    /**
     * Index 0 here is what the 0 branch in fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parental_filter")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "norreMex")

    override fun fromJson(reader: JsonReader): NorreMex? {
        reader.beginObject()
        var norreMex: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so
                    // {"parental_filter":true,"extra":1} still parses to true.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null, as in {"parental_filter":null}, throws here. If the key
                // appears twice, the last value wins.
                0 -> norreMex =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "norreMex",
                        "parental_filter",
                        reader
                    )
            }
        }
        reader.endObject()

        // A body without the key, such as {}, throws a missing property error instead of
        // defaulting to false.
        return NorreMex(
            norreMex = norreMex
                ?: throw Util.missingProperty("norreMex", "parental_filter", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NorreMex?) {
        if (value == null) {
            // A null NorreMex cannot be written unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parental_filter")
        booleanAdapter.toJson(writer, value.norreMex)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(NorreMex)"
}
