/*
 * Converts a RaldaVia.UpgradableFrom to and from a JSON object with the required keys offer,
 * product and purchase. Each value goes to a nested adapter that Moshi resolves once, when this
 * adapter is built; offer goes through whichever adapter Moshi has for OfferInfo. fromJson keeps
 * the three values in nullable locals and, once the object closes, builds the result only if all
 * three were present and non-null. toJson does the reverse and always writes the three keys in
 * order.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.billing.domain.model.RaldaViaProduct
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.UpgradableFrom
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo

class SubscriptionMethod_RaldaVia_UpgradableFromJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpgradableFrom>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offer", "product", "purchase")

  private val offerAdapter: JsonAdapter<OfferInfo> = moshi.adapter(OfferInfo::class.java, emptySet(),
      "offer")

  private val productAdapter: JsonAdapter<RaldaViaProduct> = moshi.adapter(RaldaViaProduct::class.java,
      emptySet(), "product")

  private val purchaseAdapter: JsonAdapter<RaldaViaPurchase> = moshi.adapter(RaldaViaPurchase::class.java,
      emptySet(), "purchase")

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("SubscriptionMethod.RaldaVia.UpgradableFrom")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): UpgradableFrom {
    var offer: OfferInfo? = null
    var product: RaldaViaProduct? = null
    var purchase: RaldaViaPurchase? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches against options: 0 is offer, 1 is product and 2 is purchase; -1 is
      // anything else, which is skipped along with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for any key throws at once, before the rest of the object is read.
        0 -> offer = offerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offer", "offer",
            reader)

        1 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
            "product", reader)

        2 -> purchase = purchaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchase",
            "purchase", reader)

      }
    }
    reader.endObject()
    // Keys are checked in constructor order, so when offer and purchase are both absent the error
    // names offer.
    return UpgradableFrom(offer = offer ?: throw Util.missingProperty("offer", "offer", reader),
        product = product ?: throw Util.missingProperty("product", "product", reader), purchase =
        purchase ?: throw Util.missingProperty("purchase", "purchase", reader))
  }

  override fun toJson(writer: JsonWriter, value_: UpgradableFrom?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offer")
    offerAdapter.toJson(writer, value_.offer)
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("purchase")
    purchaseAdapter.toJson(writer, value_.purchase)
    writer.endObject()
  }
}
