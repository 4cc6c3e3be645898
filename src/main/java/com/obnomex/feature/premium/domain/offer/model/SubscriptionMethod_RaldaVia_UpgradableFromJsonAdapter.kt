/*
 * Converts an UpgradableFrom record to and from a JSON object with keys offer, product and
 * purchase, each value delegated to an adapter from the given Moshi instance. The offer value is a
 * nested OfferInfo object, decoded by whichever adapter Moshi resolves for that type. Every key is
 * required and non-null; fromJson accepts them in any order and toJson writes them in a fixed
 * order.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.obnomex.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.UpgradableFrom
import com.obnomex.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProduct
import com.obnomex.plugin.store.billing.domain.model.RaldaViaPurchase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionMethod_RaldaVia_UpgradableFromJsonAdapter(moshi: Moshi) : JsonAdapter<UpgradableFrom>() {
    /**
     * Order gives the indices 0 offer, 1 product and 2 purchase used by fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offer", "product", "purchase")

    /**
     * Resolved once at construction, so the OfferInfo adapter lookup is not repeated per call.
     */
    private val offerAdapter: JsonAdapter<OfferInfo> = moshi.adapter(
        OfferInfo::class.java,
        emptySet(),
        "offer"
    )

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

    override fun fromJson(reader: JsonReader): UpgradableFrom {
        var offer: OfferInfo? = null
        var product: RaldaViaProduct? = null
        var purchase: RaldaViaPurchase? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index from options, or -1 for a name not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value for a present key fails here; an absent key fails below with
                // missingProperty.
                0 -> offer = offerAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("offer", "offer", reader)
                1 -> product = productAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("product", "product", reader)
                2 -> purchase = purchaseAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("purchase", "purchase", reader)
            }
        }
        reader.endObject()
        // Properties are checked in the order offer, product, purchase, so when several are
        // missing the error names offer first.
        return UpgradableFrom(
            offer = offer ?: throw Util.missingProperty("offer", "offer", reader),
            product = product ?: throw Util.missingProperty("product", "product", reader),
            purchase = purchase ?: throw Util.missingProperty("purchase", "purchase", reader)
        )
    }

    /**
     * Rejects a null value_; nested values are written by their own adapters inside this object.
     */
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionMethod.RaldaVia.UpgradableFrom)"
    }
}
