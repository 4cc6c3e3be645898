/*
 * Reads and writes DateTitle as a JSON object with the required, non-null string keys "date" and
 * "title". One String adapter serves both keys. fromJson collects the values in any key order and
 * builds the object only after the closing brace, failing if either key was absent.
 */
package com.obnomex.component.layout.data.core.model.epg

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

class DateTitleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DateTitle>() {

  private val options: Options = Options.of("date", "title")

  /**
   * "date" is only the field label passed to Moshi; the same adapter also reads and writes the
   * title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  /**
   * The capacity 31 is the length of the returned text: 20 for the prefix plus 11 for
   * "(DateTitle)".
   */
  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(DateTitle)") }

  override fun fromJson(reader: JsonReader): DateTitle {
    var dateValue: String? = null
    var titleValue: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null fails here at once, while an absent key fails only after the loop, when
          // the object is built.
          dateValue = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("date", "date", reader)
        }
        1 -> {
          titleValue = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
        }
      }
    }
    reader.endObject()
    return DateTitle(
        date = dateValue ?: throw Util.missingProperty("date", "date", reader),
        title = titleValue ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DateTitle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
