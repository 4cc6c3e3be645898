/*
 * Reads and writes a Google Play payment method as a JSON object with the keys order_id,
 * purchase_token and psp; any other key is skipped. fromJson collects values into locals and uses
 * a bit mask to record whether order_id was seen. If it was, the primary constructor is called. If
 * not, a reflective constructor that takes the mask is looked up once, cached in constructorRef,
 * and left to supply orderId's default. toJson writes the three keys in a fixed order.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.obnomex.feature.premium.domain.offer.model.Offer
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionContract_PaymentMethod_GooglePlayJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionContract.PaymentMethod.GooglePlay>() {
    /**
     * Holds the cached reflective constructor. Volatile makes a lookup done on one thread visible
     * to the others; a race only repeats the lookup, because each thread stores an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionContract.PaymentMethod.GooglePlay>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("order_id", "purchase_token", "psp")
    /**
     * This one nullable String adapter serves both order_id and purchase_token.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderId")
    private val pspAdapter: JsonAdapter<Offer.Variant.Psp> =
        moshi.adapter(Offer.Variant.Psp::class.java, emptySet(), "psp")

    override fun fromJson(reader: JsonReader): SubscriptionContract.PaymentMethod.GooglePlay {
        reader.beginObject()
        var orderId: String? = null
        var purchaseToken: String? = null
        var psp: Offer.Variant.Psp? = null
        // Bit 0 stays set while orderId is absent, so its default value is used
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2 (0xfffffffe), which is the value tested
                    // after the loop. If order_id is repeated, the bit is cleared again and the
                    // last value wins.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> purchaseToken = stringAdapter.fromJson(reader)
                2 -> psp = pspAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for names outside options, and the name and its whole
                    // value, nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return SubscriptionContract.PaymentMethod.GooglePlay(
                orderId = orderId,
                purchaseToken = purchaseToken,
                psp = psp,
            )
        }
        // Missing orderId: go through the synthetic constructor that applies default arguments
        val localConstructor = this.constructorRef
            ?: SubscriptionContract.PaymentMethod.GooglePlay::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Offer.Variant.Psp::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: {"purchase_token":"t"} leaves mask0 at -1, so bit 0 asks the constructor to
        // substitute orderId's default, purchaseToken becomes "t" and psp stays null. The trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(orderId, purchaseToken, psp, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionContract.PaymentMethod.GooglePlay?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value.purchaseToken)
        writer.name("psp")
        pspAdapter.toJson(writer, value.psp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionContract.PaymentMethod.GooglePlay)"
}
