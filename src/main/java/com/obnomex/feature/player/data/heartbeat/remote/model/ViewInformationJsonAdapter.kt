/*
 * Reads and writes ViewInformation as a JSON object holding one key, csl, whose value is converted
 * by whatever ConcurrentStreamLimit adapter the given Moshi instance supplies. fromJson skips any
 * other keys and fails if csl is absent or null; toJson always writes exactly that one key.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ViewInformationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ViewInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("csl")
    private val concurrentStreamLimitAdapter: JsonAdapter<ConcurrentStreamLimit> =
        moshi.adapter(ConcurrentStreamLimit::class.java, emptySet(), "csl")

    /**
     * 37 is the exact length: 21 for the prefix, 15 for ViewInformation and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ViewInformation").append(')')
    }

    override fun fromJson(reader: JsonReader): ViewInformation {
        var concurrentStreamLimit: ConcurrentStreamLimit? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    concurrentStreamLimit = concurrentStreamLimitAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("csl", "csl", reader)
                }
            }
        }
        reader.endObject()
        // An empty object such as {} reaches here with the local still null and throws a
        // missing-property error for csl.
        return ViewInformation(
            csl = concurrentStreamLimit
                ?: throw Util.missingProperty("csl", "csl", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewInformation?) {
        // Null input throws; use nullSafe for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("csl")
        concurrentStreamLimitAdapter.toJson(writer, value_.csl)
        writer.endObject()
    }
}
