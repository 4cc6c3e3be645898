/*
 * Converts Progress values to and from a JSON object with the keys startTitle, endTitle, tcResume
 * and live, using per-type adapters fetched from the Moshi instance once at construction. fromJson
 * accepts keys in any order, keeps the last value when a key repeats, and builds the Progress only
 * after the object closes. toJson writes all four keys in one fixed order.
 */
package com.obnomex.component.layout.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProgressJsonAdapter(moshi: Moshi) : JsonAdapter<Progress>() {
    /**
     * The order of keys here fixes the indices that selectName returns in fromJson: startTitle is
     * 0 and live is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "startTitle",
        "endTitle",
        "tcResume",
        "live"
    )
    /**
     * Used for both titles, since startTitle and endTitle are both non-null strings.
     */
    private val startTitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "startTitle")
    /**
     * Boxed Integer type, so the adapter's value type admits null for tcResume.
     */
    private val tcResumeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "tcResume")
    private val liveAdapter: JsonAdapter<Live> = moshi.adapter(Live::class.java, emptySet(),
        "live")
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(")
            append("Progress")
            append(')')
        }

    override fun fromJson(reader: JsonReader): Progress {
        var startTitle: String? = null
        var endTitle: String? = null
        var tcResume: Int? = null
        var live: Live? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key is caught later by
                // missingProperty.
                0 -> startTitle = startTitleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTitle", "startTitle", reader)
                1 -> endTitle = startTitleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTitle", "endTitle", reader)
                // No null check: tcResume and live stay null whether the key is absent or holds
                // null.
                2 -> tcResume = tcResumeAdapter.fromJson(reader)
                3 -> live = liveAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Progress(
            startTitle = startTitle ?: throw Util.missingProperty("startTitle", "startTitle", reader),
            endTitle = endTitle ?: throw Util.missingProperty("endTitle", "endTitle", reader),
            tcResume = tcResume,
            live = live
        )
    }

    override fun toJson(writer: JsonWriter, value: Progress?) {
        // Only non-null values can be written, so a nullable Progress field elsewhere needs this
        // adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTitle")
        startTitleAdapter.toJson(writer, value.startTitle)
        writer.name("endTitle")
        startTitleAdapter.toJson(writer, value.endTitle)
        writer.name("tcResume")
        tcResumeAdapter.toJson(writer, value.tcResume)
        writer.name("live")
        liveAdapter.toJson(writer, value.live)
        writer.endObject()
    }
}
