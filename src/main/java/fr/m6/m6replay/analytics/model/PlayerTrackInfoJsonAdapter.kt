/*
 * Converts PlayerTrackInfo to and from a JSON object with the keys audioTracks, audioTrackIndex,
 * subtitleTracks and subtitleTrackIndex. fromJson reads keys in any order into nullable locals,
 * skips unknown keys, and builds the object only once the whole object is consumed, throwing when
 * a key is absent or holds null. toJson writes all four keys in fixed order and refuses a null
 * value. One list adapter and one int adapter from Moshi serve both pairs of fields.
 */
package fr.m6.m6replay.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "RedundantVisibilityModifier")
public class PlayerTrackInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerTrackInfo>() {
  /**
   * selectName returns the position in this list, so its order must match the numbered branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audioTracks", "audioTrackIndex",
      "subtitleTracks", "subtitleTrackIndex")

  private val audioTracksAdapter: JsonAdapter<List<String>>
  private val intAdapter: JsonAdapter<Int>

  init {
    // The third argument is only the property name Moshi reports in errors, so reusing these
    // adapters for the subtitle fields changes no parsing.
    val type = Types.newParameterizedType(List::class.java, String::class.javaObjectType)
    audioTracksAdapter = moshi.adapter(type, emptySet(), "audioTracks")
    intAdapter = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "audioTrackIndex")
  }

  override fun fromJson(reader: JsonReader): PlayerTrackInfo {
    var audioTracks: List<String>? = null
    var audioTrackIndex: Int? = null
    var subtitleTracks: List<String>? = null
    var subtitleTrackIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"audioTrackIndex":1,"foo":2} the first key selects 1 and "foo" gives -1, so its name
      // and value are skipped.
      when (reader.selectName(options)) {
        0 -> audioTracks = audioTracksAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("audioTracks", "audioTracks", reader)
        // An explicit null throws here at once, while a key that never appears is only caught
        // after endObject.
        1 -> audioTrackIndex = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("audioTrackIndex", "audioTrackIndex", reader)
        2 -> subtitleTracks = audioTracksAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subtitleTracks", "subtitleTracks", reader)
        3 -> subtitleTrackIndex = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subtitleTrackIndex", "subtitleTrackIndex", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins, since each branch just overwrites its local.
    return PlayerTrackInfo(
        audioTracks = audioTracks ?: throw Util.missingProperty("audioTracks", "audioTracks",
            reader),
        audioTrackIndex = audioTrackIndex ?: throw Util.missingProperty("audioTrackIndex",
            "audioTrackIndex", reader),
        subtitleTracks = subtitleTracks ?: throw Util.missingProperty("subtitleTracks",
            "subtitleTracks", reader),
        subtitleTrackIndex = subtitleTrackIndex ?: throw
            Util.missingProperty("subtitleTrackIndex", "subtitleTrackIndex", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PlayerTrackInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audioTracks")
    audioTracksAdapter.toJson(writer, value.audioTracks)
    writer.name("audioTrackIndex")
    intAdapter.toJson(writer, value.audioTrackIndex)
    writer.name("subtitleTracks")
    audioTracksAdapter.toJson(writer, value.subtitleTracks)
    writer.name("subtitleTrackIndex")
    intAdapter.toJson(writer, value.subtitleTrackIndex)
    writer.endObject()
  }

  /**
   * 39 is only the builder's starting capacity; the text is the same for every instance.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PlayerTrackInfo").append(')') }
}
