/*
 * Converts PlayerTrackInfo to and from a JSON object with four keys. One list-of-strings adapter
 * serves both track lists, and one Int adapter serves both indices. Reading stores each field in a
 * nullable local as its key appears, in any order. The object is built only after the closing
 * brace, so a missing key and an explicit null raise different errors. Writing emits the four keys
 * in a fixed order.
 */
package com.obnomex.feature.player.domain.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlayerTrackInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlayerTrackInfo>() {
    /**
     * The position of each name here is the branch number selectName returns in fromJson, so
     * reordering these strings changes which field receives which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioTracks", "audioTrackIndex", "subtitleTracks", "subtitleTrackIndex")
    /**
     * Also used for subtitleTracks; the "audioTracks" argument only names the property in Moshi
     * error messages.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "audioTracks")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "audioTrackIndex")
            
    override fun fromJson(reader: JsonReader): PlayerTrackInfo {
      var audioTracks: List<String>? = null
      var audioTrackIndex: Int? = null
      var subtitleTracks: List<String>? = null
      var subtitleTrackIndex: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A JSON null on a present key fails here at once, not later as a missing property.
          0 -> audioTracks = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioTracks", "audioTracks", reader)
          1 -> audioTrackIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioTrackIndex", "audioTrackIndex", reader)
          2 -> subtitleTracks = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitleTracks", "subtitleTracks", reader)
          3 -> subtitleTrackIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitleTrackIndex", "subtitleTrackIndex", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both name and value discards an unknown key with its whole value, nested or
            // not, so extra keys are tolerated.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For example, input with the first three keys but no subtitleTrackIndex throws
      // missingProperty for that field here.
      return PlayerTrackInfo(
              audioTracks = audioTracks ?: throw Util.missingProperty("audioTracks", "audioTracks", reader),
              audioTrackIndex = audioTrackIndex ?: throw Util.missingProperty("audioTrackIndex", "audioTrackIndex", reader),
              subtitleTracks = subtitleTracks ?: throw Util.missingProperty("subtitleTracks", "subtitleTracks", reader),
              subtitleTrackIndex = subtitleTrackIndex ?: throw Util.missingProperty("subtitleTrackIndex", "subtitleTrackIndex",
                      reader)
      )
    }
    
    override fun toJson(writer: JsonWriter, value_: PlayerTrackInfo?) {
      // Null is rejected, so nullable values need the nullSafe wrapper named in the message.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("audioTracks")
      stringListAdapter.toJson(writer, value_.audioTracks)
      writer.name("audioTrackIndex")
      intAdapter.toJson(writer, value_.audioTrackIndex)
      writer.name("subtitleTracks")
      stringListAdapter.toJson(writer, value_.subtitleTracks)
      writer.name("subtitleTrackIndex")
      intAdapter.toJson(writer, value_.subtitleTrackIndex)
      writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(PlayerTrackInfo)"
}
