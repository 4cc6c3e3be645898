/*
 * Converts VideoPreferences to and from JSON with Moshi, using adapters for the two track types
 * that are fetched at construction. Both fields are optional: an absent key, a JSON null or an
 * empty object leaves them null, and unknown keys are skipped. toJson always writes both keys in
 * the same order.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * This file was generated
 */
class VideoPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<VideoPreferences>() {
    /**
     * Indices 0 and 1 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("audioTrack", "textTrack"))

    private val audioTrackAdapter: JsonAdapter<AudioTrack?> = moshi.adapter(AudioTrack::class.java, setOf<Annotation>(), "audioTrack")

    private val textTrackAdapter: JsonAdapter<TextTrack?> = moshi.adapter(TextTrack::class.java, setOf<Annotation>(), "textTrack")

    override fun fromJson(reader: JsonReader): VideoPreferences {
      var audioTrack: AudioTrack? = null
      var textTrack: TextTrack? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // There is no null check, so {"audioTrack": null} yields a null audioTrack, and a
          // repeated key keeps the last value.
          0 -> audioTrack = audioTrackAdapter.fromJson(reader)
          1 -> textTrack = textTrackAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // The object is built by position, so the arguments must follow the constructor order:
      // audioTrack, then textTrack.
      return VideoPreferences(audioTrack, textTrack)
    }

    override fun toJson(writer: JsonWriter, value_: VideoPreferences?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("audioTrack")
      audioTrackAdapter.toJson(writer, value_.audioTrack)
      writer.name("textTrack")
      textTrackAdapter.toJson(writer, value_.textTrack)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoPreferences)"
}
