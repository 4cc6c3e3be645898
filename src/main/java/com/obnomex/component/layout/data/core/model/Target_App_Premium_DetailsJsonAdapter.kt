/*
 * Converts Target.App.Premium.Details to and from a JSON object whose only known key is products,
 * an array of strings. fromJson skips every other key and requires products to be present and
 * non-null. It then builds the details after the closing brace. toJson writes that one key.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "SpellCheckingInspection",
  "LocalVariableName",
  "MayBeConstant",
  "PropertyName",
)
public class Target_App_Premium_DetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.App.Premium.Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("products")

  /**
   * A parameterized List<String> type is built so that Moshi resolves an adapter for the whole
   * array, not for a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "products")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "Target.App.Premium.Details" + ")"

  public override fun fromJson(reader: JsonReader): Target.App.Premium.Details {
    var products: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An empty array is accepted and gives an empty list. A JSON null throws instead.
            products = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
                "products", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Unlisted keys are skipped together with their whole value, including nested objects
            // or arrays.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If products never appeared, missingProperty throws here, after the object has been fully
    // read.
    return Target.App.Premium.Details(
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Target.App.Premium.Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    listOfStringAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
