/*
 * Converts TealiumData to and from a JSON object with one "data" field and hands the map itself to
 * a Moshi adapter for Map<String, Any>. fromJson keeps the "data" value and skips every other
 * field, and toJson writes only that field.
 */
package com.obnomex.plugin.tealium

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TealiumDataJsonAdapter(moshi: Moshi) : JsonAdapter<TealiumData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val mapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): TealiumData {
        var data: Map<String, Any>? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "data" throws at once. If "data" appears twice, the later
                // value overwrites the earlier one.
                0 -> data = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a "data" key, such as {}, leaves data null after the loop, so this
        // throws a missing-property error.
        return TealiumData(data = data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TealiumData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        mapAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(TealiumData)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TealiumData").append(')')
    }
}
