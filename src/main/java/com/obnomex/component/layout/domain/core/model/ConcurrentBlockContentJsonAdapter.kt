/*
 * Reads and writes ConcurrentBlockContent as a JSON object with one required key, pagination,
 * passing the value to the Pagination adapter obtained from Moshi. fromJson matches names against
 * a fixed options table and skips any other key together with its value. It throws if pagination
 * is absent or explicitly null, and toJson refuses a null ConcurrentBlockContent.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConcurrentBlockContentJsonAdapter(moshi: Moshi) :
  JsonAdapter<ConcurrentBlockContent>() {
  public override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("ConcurrentBlockContent").append(')') }

  private val options: Options = Options.of("pagination")

  private val paginationAdapter: JsonAdapter<Pagination> = moshi.adapter(Pagination::class.java,
      setOf(), "pagination")

  public override fun fromJson(reader: JsonReader): ConcurrentBlockContent? {
    var pagination: Pagination? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for pagination and -1 for any unknown name; a repeated pagination key
      // simply overwrites the earlier value.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> pagination = this.paginationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pagination", "pagination", reader)
      }
    }
    reader.endObject()
    // For input {"other":1} the loop ends with pagination still null, so missingProperty throws
    // here.
    return ConcurrentBlockContent(
        pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ConcurrentBlockContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    this.paginationAdapter.toJson(writer, value.pagination)
    writer.endObject()
  }
}
