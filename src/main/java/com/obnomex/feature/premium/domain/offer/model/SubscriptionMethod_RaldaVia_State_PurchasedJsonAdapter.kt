/*
 * Converts a Purchased state to and from a JSON object with keys product, purchase and isCanceled,
 * each value handled by an adapter fetched from the given Moshi instance. All three keys are
 * required: fromJson reads them in any order, skipping unknown keys, and constructs Purchased only
 * after the object closes, while toJson writes them back in a fixed order.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.obnomex.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.State.Purchased
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProduct
import com.obnomex.plugin.store.billing.domain.model.RaldaViaPurchase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionMethod_RaldaVia_State_PurchasedJsonAdapter(moshi: Moshi) : JsonAdapter<Purchased>() {
    /**
     * Index order must match the 0, 1, 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product", "purchase", "isCanceled")

    private val productAdapter: JsonAdapter<RaldaViaProduct> = moshi.adapter(
        RaldaViaProduct::class.java,
        emptySet(),
        "product"
    )

    private val purchaseAdapter: JsonAdapter<RaldaViaPurchase> = moshi.adapter(
        RaldaViaPurchase::class.java,
        emptySet(),
        "purchase"
    )

    private val isCanceledAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isCanceled"
    )

    override fun fromJson(reader: JsonReader): Purchased {
        var product: RaldaViaProduct? = null
        var purchase: RaldaViaPurchase? = null
        // Nullable locals record whether each key was seen; null after the loop means the key was
        // absent.
        var isCanceled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value must be skipped to keep the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> product = productAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("product", "product", reader)
                // An explicit JSON null for purchase fails here with unexpectedNull rather than
                // being stored.
                1 -> purchase = purchaseAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("purchase", "purchase", reader)
                2 -> isCanceled = isCanceledAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("isCanceled", "isCanceled", reader)
            }
        }
        reader.endObject()
        // Any key still null was never present and throws missingProperty naming it; an object
        // with only product and purchase, for example, fails on isCanceled.
        return Purchased(
            product = product ?: throw Util.missingProperty("product", "product", reader),
            purchase = purchase ?: throw Util.missingProperty("purchase", "purchase", reader),
            isCanceled = isCanceled ?: throw Util.missingProperty("isCanceled", "isCanceled", reader)
        )
    }

    /**
     * Writes non-null values only, in the same key order that options lists.
     */
    override fun toJson(writer: JsonWriter, value_: Purchased?) {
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionMethod.RaldaVia.State.Purchased)"
    }
}
