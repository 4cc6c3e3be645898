/*
 * Converts a NotPurchased state to and from a JSON object with keys product, upgradableFrom and
 * freeTrialConsumed, each value handled by an adapter fetched from the given Moshi instance.
 * fromJson collects keys in any order and builds the object only after the JSON object closes;
 * toJson writes the three keys back in that order.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.obnomex.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.State.NotPurchased
import com.obnomex.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.UpgradableFrom
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProduct
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionMethod_RaldaVia_State_NotPurchasedJsonAdapter(moshi: Moshi) : JsonAdapter<NotPurchased>() {
    /**
     * Positions 0 to 2 are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product", "upgradableFrom", "freeTrialConsumed")

    private val productAdapter: JsonAdapter<RaldaViaProduct> = moshi.adapter(
        RaldaViaProduct::class.java,
        emptySet(),
        "product"
    )

    /**
     * Nullable, so upgradableFrom may be absent or JSON null and either way ends as null.
     */
    private val upgradableFromAdapter: JsonAdapter<UpgradableFrom?> = moshi.adapter(
        UpgradableFrom::class.java,
        emptySet(),
        "upgradableFrom"
    )

    private val freeTrialConsumedAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "freeTrialConsumed"
    )

    override fun fromJson(reader: JsonReader): NotPurchased {
        var product: RaldaViaProduct? = null
        var upgradableFrom: UpgradableFrom? = null
        // Kept as Boolean? so that an unseen key can be told apart from false when building the
        // result.
        var freeTrialConsumed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull immediately; an absent product is caught below
                // as missingProperty.
                0 -> product = productAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("product", "product", reader)
                1 -> upgradableFrom = upgradableFromAdapter.fromJson(reader)
                2 -> freeTrialConsumed = freeTrialConsumedAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("freeTrialConsumed", "freeTrialConsumed", reader)
            }
        }
        reader.endObject()
        // A missing required key throws while the arguments are evaluated, so NotPurchased is
        // never built from partial input.
        return NotPurchased(
            product = product ?: throw Util.missingProperty("product", "product",
                reader),
            upgradableFrom = upgradableFrom,
            freeTrialConsumed = freeTrialConsumed ?: throw Util.missingProperty(
                "freeTrialConsumed",
                "freeTrialConsumed", reader
            )
        )
    }

    /**
     * Non-null values only; upgradableFrom goes through its nullable adapter, so a null one is
     * handed to the writer as a null value.
     */
    override fun toJson(writer: JsonWriter, value_: NotPurchased?) {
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionMethod.RaldaVia.State.NotPurchased)"
    }
}
