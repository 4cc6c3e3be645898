/*
 * Reads and writes the GooglePlay payment method as an object with order_id, purchase_token and
 * psp. fromJson gathers the three fields and records in a bit mask whether order_id appeared. The
 * mask picks either the plain constructor or a cached defaults constructor found by reflection.
 * toJson writes the three keys in a fixed order.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.obnomex.feature.premium.domain.offer.model.Offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SubscriptionContract_PaymentMethod_GooglePlayJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionContract.PaymentMethod.GooglePlay>() {
    /**
     * Option indexes 0, 1 and 2 drive the when branches in fromJson, so the order of these names
     * must stay in step with them.
     */
    private val options = JsonReader.Options.of(
        "order_id",
        "purchase_token",
        "psp"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "orderId"
    )

    private val pspAdapter: JsonAdapter<Offer.Variant.Psp?> = moshi.adapter(
        Offer.Variant.Psp::class.java,
        emptySet(),
        "psp"
    )

    @Volatile
    private var constructorCache: Constructor<SubscriptionContract.PaymentMethod.GooglePlay>? = null

    override fun toString(): String =
            "GeneratedJsonAdapter(" + "SubscriptionContract.PaymentMethod.GooglePlay" + ')'

    override fun fromJson(reader: JsonReader): SubscriptionContract.PaymentMethod.GooglePlay {
        reader.beginObject()
        var orderId: String? = null
        var purchaseToken: String? = null
        var psp: Offer.Variant.Psp? = null
        // Every bit starts set, and only bit 0, for orderId, is cleared once order_id is read;
        // purchase_token and psp never touch the mask and stay null when absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    purchaseToken = stringAdapter.fromJson(reader)
                }
                2 -> {
                    psp = pspAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without order_id, the synthetic defaults constructor fills in its default value.
        return if (mask0 == 0xfffffffe.toInt()) {
            SubscriptionContract.PaymentMethod.GooglePlay(
                    orderId,
                    purchaseToken,
                    psp
            )
        } else {
            // For {"purchase_token":"t"} the mask stays -1, so this path runs with orderId null
            // and bit 0 set, and null is passed in the marker parameter's slot.
            val localConstructor = constructorCache ?: SubscriptionContract.PaymentMethod.GooglePlay::class.java.getDeclaredConstructor(String::class.java, String::class.java, Offer.Variant.Psp::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorCache = it }
            localConstructor.newInstance(
                        orderId,
                        purchaseToken,
                        psp,
                        mask0,
                        null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionContract.PaymentMethod.GooglePlay?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)

        writer.name("purchase_token")
        stringAdapter.toJson(writer, value_.purchaseToken)

        writer.name("psp")
        pspAdapter.toJson(writer, value_.psp)

        writer.endObject()
    }
}
