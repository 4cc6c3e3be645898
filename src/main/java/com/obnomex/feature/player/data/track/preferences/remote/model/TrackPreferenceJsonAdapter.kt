/*
 * Moshi adapter for TrackPreference that hands the nested audio and subtitles objects to adapters
 * Moshi supplies for those types. originalLanguage and audioPreference are required, while
 * subtitlesPreference may be absent or null and then comes out as null.
 */
package com.obnomex.feature.player.data.track.preferences.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrackPreferenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackPreference>() {
    private val options: JsonReader.Options = JsonReader.Options.of("originalLanguage",
        "audioPreference", "subtitlesPreference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "originalLanguage")

    /**
     * Nested adapters are looked up once at construction and reused for every read and write.
     */
    private val audioPreferenceAdapter: JsonAdapter<AudioPreference> =
        moshi.adapter(AudioPreference::class.java, emptySet(), "audioPreference")

    /**
     * Typed as nullable so a missing or null subtitles object can be read and written without a
     * null check.
     */
    private val subtitlesPreferenceAdapter: JsonAdapter<SubtitlesPreference?> =
        moshi.adapter(SubtitlesPreference::class.java, emptySet(), "subtitlesPreference")

    /**
     * Capacity 37 is the 21-character prefix plus the 15-character class name plus the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("TrackPreference").append(')') }

    public override fun fromJson(reader: JsonReader): TrackPreference {
        var originalLanguage: String? = null
        var audioPreference: AudioPreference? = null
        var subtitlesPreference: SubtitlesPreference? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> originalLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalLanguage",
                        "originalLanguage", reader)

                1 -> audioPreference = audioPreferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioPreference",
                        "audioPreference", reader)

                // Unlike the other branches there is no unexpectedNull check, so a JSON null here
                // leaves the field null.
                2 -> subtitlesPreference = subtitlesPreferenceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two required fields can throw missingProperty; subtitlesPreference stays null
        // when its key never appeared.
        return TrackPreference(
            originalLanguage = originalLanguage ?: throw Util.missingProperty("originalLanguage", "originalLanguage",
                    reader),
            audioPreference = audioPreference ?: throw Util.missingProperty("audioPreference", "audioPreference",
                    reader),
            subtitlesPreference = subtitlesPreference
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TrackPreference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalLanguage")
        stringAdapter.toJson(writer, value_.originalLanguage)
        writer.name("audioPreference")
        audioPreferenceAdapter.toJson(writer, value_.audioPreference)
        writer.name("subtitlesPreference")
        // A null subtitlesPreference is handed to the nullable adapter rather than rejected.
        subtitlesPreferenceAdapter.toJson(writer, value_.subtitlesPreference)
        writer.endObject()
    }
}
