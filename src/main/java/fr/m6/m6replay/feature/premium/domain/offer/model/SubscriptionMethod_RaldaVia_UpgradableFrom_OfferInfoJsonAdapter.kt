/*
 * Converts a RaldaVia.UpgradableFrom.OfferInfo to and from a JSON object with five string keys.
 * code, variantId and pspCode are optional and end up null when they are missing or null in the
 * JSON. sku and title are required, and either an explicit null or an absent key throws. Two
 * string adapters serve all five keys: one for the optional fields and one for the required ones,
 * and only the null checks in fromJson tell the two groups apart.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo

class SubscriptionMethod_RaldaVia_UpgradableFrom_OfferInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OfferInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "variantId", "pspCode",
      "sku", "title")

  /**
   * Also reads and writes variantId and pspCode.
   */
  private val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * Also used for title.
   */
  private val skuAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")

  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): OfferInfo {
    var code: String? = null
    var variantId: String? = null
    var pspCode: String? = null
    var sku: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index order matches options: code, variantId, pspCode, sku, title.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> code = codeAdapter.fromJson(reader)

        1 -> variantId = codeAdapter.fromJson(reader)

        2 -> pspCode = codeAdapter.fromJson(reader)

        3 -> sku = skuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)

        4 -> title = skuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

      }
    }
    reader.endObject()
    // Optional fields are passed on as read, so an absent key and an explicit null both give null.
    return OfferInfo(code = code, variantId = variantId, pspCode = pspCode, sku = sku ?:
        throw Util.missingProperty("sku", "sku", reader), title = title ?:
        throw Util.missingProperty("title", "title", reader))
  }

  /**
   * Optional null fields are still named and written as null values, subject to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OfferInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("variantId")
    codeAdapter.toJson(writer, value_.variantId)
    writer.name("pspCode")
    codeAdapter.toJson(writer, value_.pspCode)
    writer.name("sku")
    skuAdapter.toJson(writer, value_.sku)
    writer.name("title")
    skuAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
