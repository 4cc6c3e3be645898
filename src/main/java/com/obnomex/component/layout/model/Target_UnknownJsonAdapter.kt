package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Target_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Unknown>() {
    /**
     * Only "type" is matched. Since every other key is skipped, an Unknown built from a richer
     * object keeps nothing but its type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    public override fun toString(): String = "GeneratedJsonAdapter(Target.Unknown)"

    public override fun fromJson(reader: JsonReader): Target.Unknown {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A "type" set to null throws. A repeated "type" keeps the last string read.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"x","a":1} yields Target.Unknown(type = "x"), while {"a":1} reaches
        // this line with type null and throws missingProperty.
        return Target.Unknown(
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Unknown?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

}
