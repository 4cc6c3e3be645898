/*
 * Moshi adapter for VideoSettings, whose only field is the trackPreferences list. Reading skips
 * unknown keys and throws when the list is null or its key is absent.
 */
package com.obnomex.feature.player.data.track.preferences.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("trackPreferences")

    /**
     * Built from the parameterized List<TrackPreference> type, so Moshi's list adapter hands each
     * element to the adapter it has for TrackPreference.
     */
    private val listAdapter: JsonAdapter<List<TrackPreference>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            TrackPreference::class.java), emptySet(), "trackPreferences")

    /**
     * Capacity 35 is the 21-character prefix, 13 characters of the class name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("VideoSettings").append(')') }

    public override fun fromJson(reader: JsonReader): VideoSettings {
        var trackPreferences: List<TrackPreference>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array yields an empty list, which is accepted; only a JSON null throws
                // here.
                0 -> trackPreferences = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackPreferences",
                        "trackPreferences", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoSettings(
            trackPreferences = trackPreferences ?: throw Util.missingProperty("trackPreferences", "trackPreferences",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VideoSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackPreferences")
        // Every element is written through the list adapter, producing a JSON array under the key.
        listAdapter.toJson(writer, value_.trackPreferences)
        writer.endObject()
    }
}
