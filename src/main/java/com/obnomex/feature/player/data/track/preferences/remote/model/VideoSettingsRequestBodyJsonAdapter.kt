/*
 * Converts VideoSettingsRequestBody to and from a JSON object whose only known key,
 * "trackPreferences", holds a required array. The Moshi instance supplies a list adapter that
 * converts each TrackPreference element. fromJson fills the list, skips unknown keys, and throws
 * if the key is absent or null. toJson writes that one key. The options and the list adapter are
 * built once in the constructor and used for both directions.
 */
package com.obnomex.feature.player.data.track.preferences.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoSettingsRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<VideoSettingsRequestBody>() {

    /**
     * selectName matches names against this table by index: 0 means trackPreferences, and -1 means
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trackPreferences")

    private val listOfTrackPreferenceAdapter: JsonAdapter<List<TrackPreference>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TrackPreference::class.java),
            emptySet(),
            "trackPreferences",
        )

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("VideoSettingsRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoSettingsRequestBody {
        var trackPreferences: List<TrackPreference>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of leaving the field unset. If the key
                // repeats, the last value wins.
                0 -> trackPreferences = listOfTrackPreferenceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trackPreferences", "trackPreferences", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached only after the whole object is consumed, so a missing key fails here rather than
        // inside the loop.
        return VideoSettingsRequestBody(
            trackPreferences = trackPreferences
                ?: throw Util.missingProperty("trackPreferences", "trackPreferences", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoSettingsRequestBody?) {
        // The generated adapter is not null-tolerant by itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("trackPreferences")
        listOfTrackPreferenceAdapter.toJson(writer, value_.trackPreferences)
        writer.endObject()
    }
}
