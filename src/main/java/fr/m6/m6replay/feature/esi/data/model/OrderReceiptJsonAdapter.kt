/*
 * Moshi adapter that converts OrderReceipt to and from JSON using the wire names partner_uid,
 * partner_code and external_offer_codes. fromJson walks the object once and dispatches each key by
 * its index in options. It skips unknown keys and rejects any of the three fields that is null or
 * absent. toJson writes all three in a fixed order, and one String adapter serves both string
 * fields.
 */
package fr.m6.m6replay.feature.esi.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderReceiptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderReceipt>() {
  /**
   * This order fixes the indexes 0 to 2 that the when branches in fromJson rely on, so reordering
   * the names would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("partner_uid", "partner_code",
      "external_offer_codes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "orderId")

  /**
   * Built from a parameterized List<String> type so each element is read as a String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "offerCodes")

  override fun fromJson(reader: JsonReader): OrderReceipt {
    var orderId: String? = null
    var partnerCode: String? = null
    var offerCodes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "partner_uid", reader)
        1 -> partnerCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerCode",
            "partner_code", reader)
        // An empty array is accepted and yields an empty list; only null fails here.
        2 -> offerCodes = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("offerCodes", "external_offer_codes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderReceipt(
        orderId = orderId ?: throw Util.missingProperty("orderId", "partner_uid", reader),
        partnerCode = partnerCode ?: throw Util.missingProperty("partnerCode", "partner_code",
            reader),
        offerCodes = offerCodes ?: throw Util.missingProperty("offerCodes",
            "external_offer_codes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderReceipt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("partner_uid")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("partner_code")
    stringAdapter.toJson(writer, value_.partnerCode)
    writer.name("external_offer_codes")
    listOfStringAdapter.toJson(writer, value_.offerCodes)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderReceipt)"
}
