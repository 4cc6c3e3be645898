/*
 * Moshi adapter that reads and writes UserDownloadStatusPayload as an object with a single
 * "downloads" array. It hands each element to Moshi's adapter for UsersDownloadUpdatePayload. If
 * "downloads" appears twice, the last value wins, and a null or missing list is rejected.
 */
package com.obnomex.feature.offline.domain.mobile.status.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * A [JsonAdapter] for [UserDownloadStatusPayload].
 */
public class UserDownloadStatusPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserDownloadStatusPayload>() {
    /**
     * selectName returns 0 for "downloads" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("downloads")

    /**
     * Types.newParameterizedType builds the full List<UsersDownloadUpdatePayload> type, so Moshi
     * gives an element-aware adapter and not one for a raw List.
     */
    private val downloadsAdapter: JsonAdapter<List<UsersDownloadUpdatePayload>> = moshi
            .adapter(Types.newParameterizedType(List::class.java, UsersDownloadUpdatePayload::class.java),
            emptySet(), "downloads")


    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter").append('(').append("UserDownloadStatusPayload").append(')')
    }


    public override fun fromJson(reader: JsonReader): UserDownloadStatusPayload {
        var downloads_: List<UsersDownloadUpdatePayload>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> downloads_ = downloadsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("downloads", "downloads", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets extra fields pass without error:
                    // {"downloads":[],"x":1} parses to an empty list.
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return UserDownloadStatusPayload(
            downloads = downloads_ ?: throw Util.missingProperty("downloads", "downloads",
                    reader),
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: UserDownloadStatusPayload?): Unit
            {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output always has exactly one field, written as {"downloads":[...]}.
        writer.beginObject()
        writer.name("downloads")
        downloadsAdapter.toJson(writer, `value`.downloads)
        writer.endObject()
    }
}
