/*
 * Moshi adapter that reads and writes AudioPreference as a JSON object with audioLanguage and
 * audioDescription keys, both required and non-null. Reading collects each field into a nullable
 * local while walking the object, then builds the data class once the object closes.
 */
package com.obnomex.feature.player.data.track.preferences.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPreferenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioPreference>() {
    /**
     * Name positions here are the indexes selectName returns, so 0 is audioLanguage and 1 is
     * audioDescription in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioLanguage",
        "audioDescription")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "audioLanguage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "audioDescription")

    /**
     * Capacity 37 is 21 characters of the prefix, 15 of the class name and one for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("AudioPreference").append(')') }

    public override fun fromJson(reader: JsonReader): AudioPreference {
        var audioLanguage: String? = null
        var audioDescription: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws right away; a repeated key simply overwrites the
                // earlier value, so the last one wins.
                0 -> audioLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioLanguage",
                        "audioLanguage", reader)

                1 -> audioDescription = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioDescription",
                        "audioDescription", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here, after the whole object has been
        // consumed.
        return AudioPreference(
            audioLanguage = audioLanguage ?: throw Util.missingProperty("audioLanguage", "audioLanguage",
                    reader),
            audioDescription = audioDescription ?: throw Util.missingProperty("audioDescription",
                "audioDescription", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AudioPreference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioLanguage")
        stringAdapter.toJson(writer, value_.audioLanguage)
        writer.name("audioDescription")
        booleanAdapter.toJson(writer, value_.audioDescription)
        writer.endObject()
    }
}
