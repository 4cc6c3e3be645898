/*
 * Moshi adapter that converts Target.Replay to and from a JSON object holding three string fields:
 * section, type and id. Reading consumes the whole object and skips unknown names along with their
 * values. Each known field is assigned as it appears, so a repeated name keeps its later value,
 * and Target.Replay is constructed only after endObject. Writing emits section, type and id in
 * that order through the single String adapter.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_ReplayJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Replay>() {
    /**
     * The position in this list is the value selectName returns, so reordering the names means
     * reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "type", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")

    override fun fromJson(reader: JsonReader): Target.Replay {
        reader.beginObject()
        var section: String? = null
        var type: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the name never appeared. For example, {"section":"a","id":"b"} fails
        // on type through missingProperty.
        return Target.Replay(
            section ?: throw Util.missingProperty("section", "section", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Replay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value_.section)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.Replay)"
}
