/*
 * Converts RaldaViaProduct to and from JSON through Moshi, with one delegate adapter per distinct
 * field type, built once when the adapter is created. fromJson collects fields into nullable
 * locals in whatever order the keys arrive, and constructs the product only after the object
 * closes. Required fields reject both an explicit null and an absent key, while the two period
 * fields accept either. toJson always writes all eight keys in a fixed order.
 */
package fr.m6.m6replay.billing.domain.model

import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Maps RaldaViaProduct to a JSON object keyed by property names; unknown keys are skipped.
 */
class RaldaViaProductJsonAdapter(moshi: Moshi) : JsonAdapter<RaldaViaProduct>() {
  /**
   * Each name's position here is the index selectName returns, so this order must match the when
   * branches 0 to 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "sku", "title",
      "priceAmountMicros", "priceCurrencyCode", "price", "subscriptionPeriod", "freeTrialPeriod")

  private val raldaViaProductTypeAdapter: JsonAdapter<RaldaViaProductType> =
      moshi.adapter<RaldaViaProductType>(RaldaViaProductType::class.java, emptySet(),
      "type")

  /**
   * Shared by sku, title, priceCurrencyCode and price; the last argument is the field name Moshi
   * puts in its messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "sku")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "priceAmountMicros")

  /**
   * A separate nullable adapter lets both period fields take JSON null without an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "subscriptionPeriod")

  override fun fromJson(reader: JsonReader): RaldaViaProduct {
    var type: RaldaViaProductType? = null
    var sku: String? = null
    var title: String? = null
    var priceAmountMicros: Long? = null
    var priceCurrencyCode: String? = null
    var price: String? = null
    var subscriptionPeriod: String? = null
    var freeTrialPeriod: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"sku":"a","extra":1} reads sku at index 1, skips extra at -1, then fails at
      // build time because type is missing.
      when (reader.selectName(options)) {
        0 -> type = raldaViaProductTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        1 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> priceAmountMicros = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("priceAmountMicros", "priceAmountMicros", reader)
        4 -> priceCurrencyCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("priceCurrencyCode", "priceCurrencyCode", reader)
        5 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        // An explicit null and an absent key both leave the period null.
        6 -> subscriptionPeriod = nullableStringAdapter.fromJson(reader)
        7 -> freeTrialPeriod = nullableStringAdapter.fromJson(reader)
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before any required field is checked.
    reader.endObject()
    // The elvis checks run in parameter order, so when several required keys are missing the error
    // names the first one, type before sku and so on.
    return RaldaViaProduct(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        priceAmountMicros = priceAmountMicros ?: throw Util.missingProperty("priceAmountMicros", "priceAmountMicros", reader),
        priceCurrencyCode = priceCurrencyCode ?: throw Util.missingProperty("priceCurrencyCode", "priceCurrencyCode", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        subscriptionPeriod = subscriptionPeriod ,
        freeTrialPeriod = freeTrialPeriod
    )
  }

  override fun toJson(writer: JsonWriter, value_: RaldaViaProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    raldaViaProductTypeAdapter.toJson(writer, value_.type)
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("priceAmountMicros")
    longAdapter.toJson(writer, value_.priceAmountMicros)
    writer.name("priceCurrencyCode")
    stringAdapter.toJson(writer, value_.priceCurrencyCode)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("subscriptionPeriod")
    // Null periods still go through the nullable adapter rather than being left out here.
    nullableStringAdapter.toJson(writer, value_.subscriptionPeriod)
    writer.name("freeTrialPeriod")
    nullableStringAdapter.toJson(writer, value_.freeTrialPeriod)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RaldaViaProduct").append(')')
    }
}
