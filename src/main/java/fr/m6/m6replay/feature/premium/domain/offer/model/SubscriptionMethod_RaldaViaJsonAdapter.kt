/*
 * Turns a JSON object into a RaldaVia and back through per-type adapters that Moshi resolves once,
 * when this adapter is built. fromJson gathers values into nullable locals, rejects a null or
 * absent pspCode, pspType, storeCode or isRecurring, and tracks in an inverted bit mask whether
 * price and state appeared. If both appeared it calls the constructor directly; otherwise it uses
 * the Kotlin synthetic defaults constructor, found by reflection and cached.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.State
import java.lang.reflect.Constructor

/**
 * Reads and writes RaldaVia through Moshi. price and state have constructor defaults, so an
 * absent key must be told apart from an explicit null.
 */
class SubscriptionMethod_RaldaViaJsonAdapter(moshi: Moshi) :
    JsonAdapter<RaldaVia>() {
  /**
   * The order of this list sets the indices that selectName returns in fromJson, so reordering it
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "pspCode", "pspType", "storeCode", "price", "isRecurring", "productId", "state")

  /**
   * Shared by pspCode, pspType and storeCode; a null it returns is caught by the checks in
   * fromJson.
   */
  private val pspCodeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "pspCode")

  private val priceAdapter: JsonAdapter<Price?> =
      moshi.adapter(Price::class.java, emptySet(), "price")

  private val isRecurringAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRecurring")

  private val productIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "productId")

  private val stateAdapter: JsonAdapter<State?> =
      moshi.adapter(State::class.java, emptySet(), "state")

  /**
   * Two threads may both miss and both look up the constructor; each stores the same one, so the
   * race only costs a repeated lookup.
   */
  @Volatile
  private var constructorCache: Constructor<RaldaVia>? = null


  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SubscriptionMethod.RaldaVia").append(')')
  }

  override fun fromJson(reader: JsonReader): RaldaVia {
    var pspCode: String? = null
    var pspType: String? = null
    var storeCode: String? = null
    var price: Price? = null
    var isRecurring: Boolean? = null
    var productId: String? = null
    var state: State? = null
    // Starts with all bits set, meaning every defaultable parameter takes its default; a key's
    // appearance clears its bit: bit 3 for price, the fourth parameter, and bit 6 for state, the
    // seventh.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> pspCode = pspCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pspCode",
            "pspCode", reader)
        1 -> pspType = pspCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pspType",
            "pspType", reader)
        2 -> storeCode = pspCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeCode",
            "storeCode", reader)
        // An explicit null still clears the bit, so the constructor receives null rather than the
        // default.
        3 -> {
          price = priceAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> isRecurring = isRecurringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isRecurring", "isRecurring", reader)
        5 -> productId = productIdAdapter.fromJson(reader)
        6 -> {
          state = stateAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffb7 is -1 with bits 3 and 6 cleared, meaning both price and state were present.
    // Example: price present but state absent leaves mask at 0xfffffff7, which fails this test and
    // takes the reflection path with bit 6 set, so state gets its default.
    if (mask == 0xffffffb7.toInt()) {
      return RaldaVia(
          pspCode = pspCode ?: throw Util.missingProperty("pspCode", "pspCode", reader),
          pspType = pspType ?: throw Util.missingProperty("pspType", "pspType", reader),
          storeCode = storeCode ?: throw Util.missingProperty("storeCode", "storeCode", reader),
          price = price,
          isRecurring = isRecurring ?: throw Util.missingProperty("isRecurring", "isRecurring",
              reader),
          productId = productId,
          state = state
      )
    }
    // The signature is the seven property types plus the int mask and the
    // DefaultConstructorMarker, matching the synthetic constructor Kotlin emits for parameters
    // with defaults.
    val localConstructor: Constructor<RaldaVia>? = constructorCache
    val finalConstructor: Constructor<RaldaVia> = localConstructor ?: RaldaVia::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Price::class.java, Boolean::class.java, String::class.java, State::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorCache = it
            }
    // Required values are still checked before the call, and the trailing null fills the marker
    // slot.
    return finalConstructor.newInstance(
        pspCode ?: throw Util.missingProperty("pspCode", "pspCode", reader),
        pspType ?: throw Util.missingProperty("pspType", "pspType", reader),
        storeCode ?: throw Util.missingProperty("storeCode", "storeCode", reader),
        price,
        isRecurring ?: throw Util.missingProperty("isRecurring", "isRecurring", reader),
        productId,
        state,
        mask,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: RaldaVia?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pspCode")
    pspCodeAdapter.toJson(writer, value_.pspCode)
    writer.name("pspType")
    pspCodeAdapter.toJson(writer, value_.pspType)
    writer.name("storeCode")
    pspCodeAdapter.toJson(writer, value_.storeCode)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("isRecurring")
    isRecurringAdapter.toJson(writer, value_.isRecurring)
    writer.name("productId")
    productIdAdapter.toJson(writer, value_.productId)
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
