/*
 * Maps Target.App.Premium.Details to a JSON object whose only key, freemiumProducts, holds a list
 * of strings stored in the products property. The JSON name and the Kotlin name differ, so error
 * messages report both names.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Target_App_Premium_DetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.App.Premium.Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("freemiumProducts")

  /**
   * The parameterized List<String> type makes Moshi build a list adapter with String elements
   * instead of a raw list.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "products")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): Target.App.Premium.Details {
    var products: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only null or absence fails.
        0 -> products = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
            "freemiumProducts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Target.App.Premium.Details(
        products = products ?: throw Util.missingProperty("products", "freemiumProducts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Target.App.Premium.Details?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("freemiumProducts")
    // Written under freemiumProducts, the same key fromJson matches, so the output reads back into
    // an equal Details.
    listOfStringAdapter.toJson(writer, value.products)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Target.App.Premium.Details)"
}
