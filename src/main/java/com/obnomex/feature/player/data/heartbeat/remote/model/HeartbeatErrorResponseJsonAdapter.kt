/*
 * Parses and writes HeartbeatErrorResponse by handing the nested error object to the Error adapter
 * that Moshi supplies. So every rule that adapter enforces on status and message applies inside
 * this one too. Keys other than error are skipped, and an absent or null error throws.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartbeatErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeartbeatErrorResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val errorAdapter: JsonAdapter<Error> = moshi.adapter(Error::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(HeartbeatErrorResponse)"

    override fun fromJson(reader: JsonReader): HeartbeatErrorResponse {
        var error: Error? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested reader position moves through the whole inner object here, so after
                // this call hasNext looks at the next key of the outer object.
                0 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HeartbeatErrorResponse(
                error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    /**
     * A null response is rejected rather than written as JSON null; callers needing that must wrap
     * the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: HeartbeatErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
