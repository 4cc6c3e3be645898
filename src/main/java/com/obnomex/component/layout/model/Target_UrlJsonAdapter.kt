package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_UrlJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Url>() {
    /**
     * The JSON key is "value_url", not "url", so a payload that uses {"url": ...} has that key
     * skipped and then fails the missing-property check.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    public override fun toString(): String = "GeneratedJsonAdapter(Target.Url)"

    public override fun fromJson(reader: JsonReader): Target.Url {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Error messages pass both names, the property "url" and the key "value_url",
                    // so a failure can be traced to either side.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "value_url", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"value_url":"a"} this returns Target.Url(url = "a"). With an empty object it
        // throws missingProperty.
        return Target.Url(
                url = url ?: throw Util.missingProperty("url", "value_url", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Url?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key written here must match the one in options, or data this adapter writes could
        // not be read back by it.
        writer.name("value_url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

}
