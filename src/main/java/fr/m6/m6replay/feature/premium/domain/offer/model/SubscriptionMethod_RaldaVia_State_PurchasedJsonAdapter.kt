/*
 * Converts a RaldaVia.State.Purchased to and from a JSON object whose three keys, product,
 * purchase and isCanceled, are all required. fromJson reads values into nullable locals and skips
 * keys outside options. It throws when any of the three is an explicit null (unexpectedNull) or
 * never appears (missingProperty); the second check runs only after endObject, once the whole
 * object has been read. toJson writes the keys back in the same order through the same adapters.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.billing.domain.model.RaldaViaProduct
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.State

class SubscriptionMethod_RaldaVia_State_PurchasedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<State.Purchased>() {
  /**
   * The order of this list sets the indices 0 to 2 that fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product", "purchase", "isCanceled")

  private val productAdapter: JsonAdapter<RaldaViaProduct> = moshi.adapter(RaldaViaProduct::class.java,
      emptySet(), "product")

  private val purchaseAdapter: JsonAdapter<RaldaViaPurchase> = moshi.adapter(RaldaViaPurchase::class.java,
      emptySet(), "purchase")

  private val isCanceledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCanceled")

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("SubscriptionMethod.RaldaVia.State.Purchased")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): State.Purchased {
    var product: RaldaViaProduct? = null
    var purchase: RaldaViaPurchase? = null
    var isCanceled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their values, nested objects included, and a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
            "product", reader)

        1 -> purchase = purchaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchase",
            "purchase", reader)

        2 -> isCanceled = isCanceledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCanceled",
            "isCanceled", reader)

      }
    }
    reader.endObject()
    // Example: an object with product and purchase but no isCanceled reads without error until
    // this point, then fails on the missing isCanceled.
    return State.Purchased(product = product ?: throw Util.missingProperty("product", "product",
        reader), purchase = purchase ?: throw Util.missingProperty("purchase", "purchase", reader),
        isCanceled = isCanceled ?: throw Util.missingProperty("isCanceled", "isCanceled", reader))
  }

  override fun toJson(writer: JsonWriter, value_: State.Purchased?) {
    // There is no null output: a null value throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("purchase")
    purchaseAdapter.toJson(writer, value_.purchase)
    writer.name("isCanceled")
    isCanceledAdapter.toJson(writer, value_.isCanceled)
    writer.endObject()
  }
}
