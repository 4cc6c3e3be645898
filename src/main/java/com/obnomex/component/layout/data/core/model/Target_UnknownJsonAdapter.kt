/*
 * Maps Target.Unknown to and from a JSON object with one required string member, type. Reading
 * discards every other member, so only type survives a round trip through this adapter. Writing
 * emits that single member.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.component.layout.domain.core.model.Target
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Unknown>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * 36 = 21 + 14 + 1, the exact length of the output.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Target.Unknown").append(')')
    }

    override fun fromJson(reader: JsonReader): Target.Unknown {
        reader.beginObject()
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null type throws a JsonDataException. A repeated key keeps its last string.
                0 -> type = this.typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name is needed first, since selectName leaves an unmatched name
                    // pending.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without type, for example {"other":1}, throws here through missingProperty.
        return Target.Unknown(
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Unknown?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
