/*
 * Converts NorreMex to and from a JSON object with one key, parental_filter, and passes the
 * boolean itself to an adapter obtained from Moshi.
 */
package com.obnomex.feature.norremex.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NorreMexJsonAdapter(moshi: Moshi) : JsonAdapter<NorreMex>() {
    val options: JsonReader.Options = JsonReader.Options.of("parental_filter")
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "norreMex")
    
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("NorreMex").append(')')
        }
    @Suppress("ThrowableNotThrown")
    override fun fromJson(reader: JsonReader): NorreMex {
        // Stays null until the key is read, so a missing key is told apart from false.
        var norreMex: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so
                    // {"parental_filter":true,"x":1} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws; if the key appears twice, the last value wins.
                    norreMex = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("norreMex", "parental_filter", reader)
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, throws a missing-property error.
        return NorreMex(norreMex = norreMex ?: throw Util.missingProperty("norreMex", "parental_filter", reader))
    }
    
    override fun toJson(writer: JsonWriter, value_: NorreMex?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parental_filter")
        booleanAdapter.toJson(writer, value_.norreMex)
        writer.endObject()
    }
}
