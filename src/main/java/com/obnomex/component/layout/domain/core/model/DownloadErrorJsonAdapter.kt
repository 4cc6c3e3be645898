/*
 * Reads and writes DownloadError as a JSON object with the single required key errorCode. fromJson
 * skips unknown keys and throws when errorCode is null or never appears. toJson refuses a null
 * value and writes the one name and its string.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DownloadErrorJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadError>() {
  public override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("DownloadError").append(')') }

  private val options: Options = Options.of("errorCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "errorCode")

  public override fun fromJson(reader: JsonReader): DownloadError? {
    var errorCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only 0 or -1 can come back, since options lists one name.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // For {"errorCode":null} unexpectedNull throws here; for {} the loop ends and
        // missingProperty throws below.
        0 -> errorCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "errorCode", reader)
      }
    }
    reader.endObject()
    return DownloadError(
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DownloadError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    this.stringAdapter.toJson(writer, value.errorCode)
    writer.endObject()
  }
}
