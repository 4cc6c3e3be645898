/*
 * Reads and writes AudioTrack as a JSON object with a language string and an audioDescription
 * boolean, both required. fromJson accepts the keys in any order, skips unknown ones and builds
 * the track only once both have been seen. toJson writes both keys in a fixed order.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AudioTrackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioTrack>() {
    private val options: JsonReader.Options = JsonReader.Options.of("language",
            "audioDescription")

    private val languageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "language")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, which matches the non-null
     * Boolean property.
     */
    private val audioDescriptionAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "audioDescription")

    override fun fromJson(reader: JsonReader): AudioTrack {
        var language: String? = null
        var audioDescription: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> language = languageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
                        "language", reader)
                // A JSON null for audioDescription makes the parse fail, so a null flag never
                // becomes false.
                1 -> audioDescription = audioDescriptionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("audioDescription", "audioDescription", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A track object carrying only {"language":"en"} throws here for audioDescription, because
        // there is no default value.
        return AudioTrack(
                language = language ?: throw Util.missingProperty("language", "language", reader),
                audioDescription = audioDescription ?: throw Util.missingProperty("audioDescription",
                        "audioDescription", reader)
        )
    }

    /**
     * A null track throws NullPointerException, so callers that need to write null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AudioTrack?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        languageAdapter.toJson(writer, value.language)
        writer.name("audioDescription")
        audioDescriptionAdapter.toJson(writer, value.audioDescription)
        writer.endObject()
    }

    /**
     * 32 = 21 for "GeneratedJsonAdapter(" + 10 for "AudioTrack" + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("AudioTrack").append(')') }
}
