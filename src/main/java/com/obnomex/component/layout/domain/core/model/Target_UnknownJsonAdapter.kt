/*
 * Converts a Target.Unknown to and from a JSON object, keeping only its type string. Every other
 * incoming key is skipped, so a round trip yields just the type. For example,
 * {"type":"promo","id":3} is written back as {"type":"promo"}.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Unknown>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Target.Unknown"})"
    }

    override fun fromJson(reader: JsonReader): Target.Unknown {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, and an absent type is caught after endObject. Both
                // cases end in an exception, so no Target.Unknown is built without a type.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (type == null) throw Util.missingProperty("type", "type", reader)
        return Target.Unknown(
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Unknown?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
