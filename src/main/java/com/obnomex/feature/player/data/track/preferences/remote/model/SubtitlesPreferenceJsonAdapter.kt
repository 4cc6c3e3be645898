/*
 * Moshi adapter for SubtitlesPreference that maps a JSON object with subtitleLanguage and role
 * keys, both required non-null strings. Unknown keys are skipped, so extra fields do not break
 * parsing.
 */
package com.obnomex.feature.player.data.track.preferences.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubtitlesPreferenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubtitlesPreference>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subtitleLanguage",
        "role")

    /**
     * One string adapter serves both fields, since they share the String type and carry no
     * qualifier.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "subtitleLanguage")

    /**
     * Capacity 41 covers the 21-character prefix, the 19-character class name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("SubtitlesPreference").append(')') }

    public override fun fromJson(reader: JsonReader): SubtitlesPreference {
        var subtitleLanguage: String? = null
        var role: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subtitleLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitleLanguage",
                        "subtitleLanguage", reader)

                // A JSON null role throws unexpectedNull naming role as both the property and the
                // JSON key.
                1 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key throws missingProperty; subtitleLanguage is checked first, so it is the
        // one reported when both are absent.
        return SubtitlesPreference(
            subtitleLanguage = subtitleLanguage ?: throw Util.missingProperty("subtitleLanguage", "subtitleLanguage",
                    reader),
            role = role ?: throw Util.missingProperty("role", "role", reader)
        )
    }

    /**
     * Keys are written in a fixed order, subtitleLanguage then role.
     */
    public override fun toJson(writer: JsonWriter, value_: SubtitlesPreference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitleLanguage")
        stringAdapter.toJson(writer, value_.subtitleLanguage)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.endObject()
    }
}
