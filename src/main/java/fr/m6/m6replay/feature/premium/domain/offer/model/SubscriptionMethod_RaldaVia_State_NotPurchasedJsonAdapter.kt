/*
 * Converts a RaldaVia.State.NotPurchased to and from a JSON object with the keys product,
 * upgradableFrom and freeTrialConsumed. fromJson gathers values into nullable locals and skips
 * unknown keys. After endObject it builds the state, throwing when product or freeTrialConsumed is
 * null or absent. upgradableFrom may be null or missing, and then it stays null. toJson writes the
 * three keys in the same order, passing each value to an adapter Moshi supplied when this adapter
 * was created.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.billing.domain.model.RaldaViaProduct
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.State
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.UpgradableFrom

class SubscriptionMethod_RaldaVia_State_NotPurchasedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<State.NotPurchased>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product", "upgradableFrom", "freeTrialConsumed")

  private val productAdapter: JsonAdapter<RaldaViaProduct> = moshi.adapter(RaldaViaProduct::class.java,
      emptySet(), "product")

  private val upgradableFromAdapter: JsonAdapter<UpgradableFrom?> = moshi.adapter(UpgradableFrom::class.java,
      emptySet(), "upgradableFrom")

  private val freeTrialConsumedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "freeTrialConsumed")

  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("SubscriptionMethod.RaldaVia.State.NotPurchased")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): State.NotPurchased {
    var product: RaldaViaProduct? = null
    var upgradableFrom: UpgradableFrom? = null
    var freeTrialConsumed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices follow the order in options: 0 is product, 1 is upgradableFrom and 2 is
      // freeTrialConsumed; -1 means a key outside that list.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
            "product", reader)

        1 -> upgradableFrom = upgradableFromAdapter.fromJson(reader)

        2 -> freeTrialConsumed = freeTrialConsumedAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("freeTrialConsumed", "freeTrialConsumed", reader)

      }
    }
    reader.endObject()
    // A key that appears more than once keeps its last value. A product key with an explicit null
    // never gets this far, because the branch above throws first.
    return State.NotPurchased(product = product ?: throw Util.missingProperty("product", "product",
        reader), upgradableFrom = upgradableFrom, freeTrialConsumed = freeTrialConsumed ?:
        throw Util.missingProperty("freeTrialConsumed", "freeTrialConsumed", reader))
  }

  override fun toJson(writer: JsonWriter, value_: State.NotPurchased?) {
    // Null input throws here, so callers that may pass null need the nullSafe wrapper named in the
    // message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("upgradableFrom")
    upgradableFromAdapter.toJson(writer, value_.upgradableFrom)
    writer.name("freeTrialConsumed")
    freeTrialConsumedAdapter.toJson(writer, value_.freeTrialConsumed)
    writer.endObject()
  }
}
