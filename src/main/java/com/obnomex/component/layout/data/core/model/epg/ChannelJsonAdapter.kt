/*
 * Converts a Channel to and from a JSON object whose required, non-null keys are "title" and
 * "image"; any other keys are skipped. fromJson keeps one nullable local per property, fills them
 * as keys arrive in any order, and builds the Channel only after the closing brace is read. toJson
 * writes both keys in a fixed order. The String and Image adapters are fetched from Moshi once, at
 * construction.
 */
package com.obnomex.component.layout.data.core.model.epg

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

import com.obnomex.component.layout.data.core.model.Image

class ChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Channel>() {

  /**
   * The index of each name here is the number of its branch in fromJson: 0 is title, 1 is image.
   */
  private val options: Options = Options.of("title", "image")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
      "image")

  /**
   * The capacity 29 is the length of the returned text: 20 for the prefix plus 9 for "(Channel)".
   */
  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Channel)") }

  override fun fromJson(reader: JsonReader): Channel {
    var titleValue: String? = null
    var imageValue: Image? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unmatched name unread, so both the name and its value are skipped
          // to ignore the key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          titleValue = titleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
        }
        1 -> {
          imageValue = imageAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("image", "image", reader)
        }
      }
    }
    reader.endObject()
    return Channel(
        title = titleValue ?: throw Util.missingProperty("title", "title", reader),
        image = imageValue ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Channel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
