/*
 * Converts a Progress to and from a JSON object, using one String adapter for both titles, an
 * object Int adapter for tcResume and the Live adapter for the nested object. Both titles are
 * required and non-null, and tcResume and live stay null when absent.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
class ProgressJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Progress>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("startTitle", "endTitle", "tcResume", "live")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "startTitle")

    /**
     * Uses the boxed Int type so a JSON null for tcResume gives null rather than failing.
     */
    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "tcResume")

    /**
     * Resolved from Moshi for Live, so the nested object follows that adapter's rules for its
     * required and optional keys.
     */
    private val liveAdapter: JsonAdapter<Live?> =
            moshi.adapter(Live::class.java, emptySet(), "live")

    override fun fromJson(reader: JsonReader): Progress {
        reader.beginObject()
        var startTitle: String? = null
        var endTitle: String? = null
        var tcResume: Int? = null
        var live: Live? = null
        // Keys may come in any order and unknown ones are skipped; a repeated key keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null title throws here, while a missing one throws missingProperty after
                    // the loop.
                    startTitle = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("startTitle", "startTitle", reader)
                }
                1 -> {
                    endTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTitle", "endTitle", reader)
                }
                2 -> {
                    tcResume = integerAdapter.fromJson(reader)
                }
                3 -> {
                    live = liveAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only startTitle and endTitle gives null tcResume and live,
        // while dropping endTitle throws.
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
        integerAdapter.toJson(writer, value.tcResume)
        writer.name("live")
        liveAdapter.toJson(writer, value.live)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Progress)"
    }
}
