/*
 * Reads and writes Progress as a JSON object with startTitle, endTitle, tcResume and live.
 * fromJson stores each recognised key in a local, skips unknown keys and keeps the last value of a
 * repeated key. After the object closes it requires both titles, while tcResume and live stay null
 * when absent. The nested live object is parsed by the adapter Moshi returns for Live, so that
 * type's own rules apply inside it, and toJson writes the four keys in a fixed order.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Progress].
 */
public class ProgressJsonAdapter(moshi: Moshi) : JsonAdapter<Progress>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "startTitle", "endTitle", "tcResume", "live"
    )
    /**
     * Shared by both required title fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startTitle")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "tcResume")
    private val nullableLiveAdapter: JsonAdapter<Live?> =
        moshi.adapter(Live::class.java, emptySet(), "live")

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("Progress").append(')') }

    override fun fromJson(reader: JsonReader): Progress {
        var startTitle: String? = null
        var endTitle: String? = null
        var tcResume: Int? = null
        var live: Live? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a title fails at once with the field name, while an absent title
                // is only caught after endObject.
                0 -> startTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTitle", "startTitle", reader
                )
                1 -> endTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endTitle", "endTitle", reader
                )
                2 -> tcResume = nullableIntAdapter.fromJson(reader)
                3 -> live = nullableLiveAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"startTitle":"A","endTitle":"B"} gives Progress("A", "B", null, null).
        return Progress(
            startTitle = startTitle ?: throw Util.missingProperty("startTitle", "startTitle", reader),
            endTitle = endTitle ?: throw Util.missingProperty("endTitle", "endTitle", reader),
            tcResume = tcResume,
            live = live
        )
    }

    override fun toJson(writer: JsonWriter, value: Progress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTitle")
        stringAdapter.toJson(writer, value.startTitle)
        writer.name("endTitle")
        stringAdapter.toJson(writer, value.endTitle)
        writer.name("tcResume")
        nullableIntAdapter.toJson(writer, value.tcResume)
        writer.name("live")
        nullableLiveAdapter.toJson(writer, value.live)
        writer.endObject()
    }
}
