/*
 * Converts Pagination to and from a JSON object with the keys itemsPerPage, nextPage and
 * totalItems. fromJson reads the keys in any order into nullable locals and skips unknown keys. It
 * builds Pagination only after the object closes, so a missing required key is reported at that
 * point. toJson writes all three keys in a fixed order.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {
  /**
   * selectName returns the position in this list, so 0 is itemsPerPage, 1 is nextPage and 2 is
   * totalItems; reordering the list means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemsPerPage", "nextPage",
      "totalItems")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "itemsPerPage")

  /**
   * The boxed Int type lets a JSON null for nextPage be read as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "nextPage")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): Pagination {
    var itemsPerPage: Int? = null
    var nextPage: Int? = null
    var totalItems: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> itemsPerPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemsPerPage",
            "itemsPerPage", reader)
        // nextPage is optional: whether it is null or absent, it stays null.
        1 -> nextPage = nullableIntAdapter.fromJson(reader)
        2 -> totalItems = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalItems",
            "totalItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicated key keeps the last value read; for example,
    // {"itemsPerPage":10,"itemsPerPage":20,"totalItems":5} gives itemsPerPage 20.
    return Pagination(
        itemsPerPage = itemsPerPage ?: throw Util.missingProperty("itemsPerPage", "itemsPerPage",
            reader),
        nextPage = nextPage,
        totalItems = totalItems ?: throw Util.missingProperty("totalItems", "totalItems", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pagination?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemsPerPage")
    intAdapter.toJson(writer, value.itemsPerPage)
    writer.name("nextPage")
    nullableIntAdapter.toJson(writer, value.nextPage)
    writer.name("totalItems")
    intAdapter.toJson(writer, value.totalItems)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Pagination)"
}
