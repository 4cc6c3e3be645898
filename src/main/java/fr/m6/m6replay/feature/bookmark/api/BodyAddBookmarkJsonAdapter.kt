/*
 * Moshi adapter that reads and writes BodyAddBookmark as a JSON object with one programId field.
 * fromJson matches key names against a prebuilt options table, skips unknown keys and fails when
 * programId is null or absent. toJson rejects a null value and writes the single field through the
 * Long adapter.
 */
package fr.m6.m6replay.feature.bookmark.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BodyAddBookmarkJsonAdapter(moshi: Moshi) : JsonAdapter<BodyAddBookmark>() {
  private val options: JsonReader.Options = JsonReader.Options.of("programId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "programId")

  public override fun toString(): String = "GeneratedJsonAdapter(BodyAddBookmark)"

  public override fun fromJson(reader: JsonReader): BodyAddBookmark {
    var _reader = reader
    var programId: Long? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // selectName gives the index of the matched name in options, which is 0 for programId, or -1
      // for any other key.
      when (_reader.selectName(options)) {
        // A repeated programId key overwrites the earlier value, so the last one wins.
        0 -> programId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("programId",
            "programId", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // If programId never appeared, for example in {}, missingProperty raises an error instead of
    // building the object.
    return BodyAddBookmark(
        programId = programId ?: throw Util.missingProperty("programId", "programId", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: BodyAddBookmark?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("programId")
      longAdapter.toJson(writer, value.programId)
      endObject()
    }
  }
}
