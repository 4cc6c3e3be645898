/*
 * Converts a RaldaVia subscription method to and from a JSON object of seven keys, handing each
 * value to an adapter fetched from the given Moshi instance at construction. fromJson gathers keys
 * in any order into local nullable variables and records in a bit mask whether price and state
 * appeared. It then calls the primary constructor when both did, or otherwise a default-argument
 * constructor found by reflection and cached in a field. toJson writes all seven keys in a fixed
 * order.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.obnomex.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia
import com.obnomex.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionMethod_RaldaViaJsonAdapter(moshi: Moshi) : JsonAdapter<RaldaVia>() {
    /**
     * Index order is the contract for the when branches in fromJson, 0 for pspCode through 6 for
     * state, so any change here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pspCode",
        "pspType",
        "storeCode",
        "price",
        "isRecurring",
        "productId",
        "state"
    )

    /**
     * Non-null String adapter reused for pspCode, pspType and storeCode.
     */
    private val pspCodeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pspCode"
    )

    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java, emptySet(), "price")

    private val isRecurringAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isRecurring"
    )

    private val productIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productId"
    )

    private val stateAdapter: JsonAdapter<State?> = moshi.adapter(State::class.java, emptySet(), "state")

    /**
     * Filled on the first call that takes the default path; if two threads race, each stores an
     * equivalent constructor.
     */
    @Volatile
    private var constructor: Constructor<RaldaVia>? = null

    override fun fromJson(reader: JsonReader): RaldaVia {
        var pspCode: String? = null
        var pspType: String? = null
        var storeCode: String? = null
        var price: Price? = null
        var isRecurring: Boolean? = null
        var productId: String? = null
        var state: State? = null
        // A set bit asks the constructor to use that parameter's default; bit 3 is price and bit 6
        // is state, their positions in the parameter list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull at once, while an absent key is caught only
                // after endObject, as missingProperty.
                0 -> pspCode = pspCodeAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("pspCode", "pspCode", reader)
                1 -> pspType = pspCodeAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("pspType", "pspType", reader)
                2 -> storeCode = pspCodeAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("storeCode", "storeCode", reader)
                3 -> {
                    // A JSON null is kept and still clears the bit, so an explicit null replaces
                    // the default.
                    price = priceAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> isRecurring = isRecurringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("isRecurring", "isRecurring", reader)
                // Nullable and outside the mask, so a missing productId becomes null, not a
                // default.
                5 -> productId = productIdAdapter.fromJson(reader)
                6 -> {
                    state = stateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Both defaulted parameters (price and state) were read, so no default values are needed
        if (mask0 == 0xffffffb7.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return RaldaVia(
                pspCode = pspCode ?: throw Util.missingProperty("pspCode", "pspCode",
                    reader),
                pspType = pspType ?: throw Util.missingProperty("pspType", "pspType",
                    reader),
                storeCode = storeCode ?: throw Util.missingProperty("storeCode", "storeCode",
                    reader),
                price = price,
                isRecurring = isRecurring ?: throw Util.missingProperty(
                    "isRecurring", "isRecurring", reader
                ),
                productId = productId,
                state = state
            )
        }
        // Example: JSON with price but no state leaves mask0 at 0xfffffff7, so control reaches
        // here and bit 6 makes the constructor supply state's default. The listed types must match
        // RaldaVia's parameters plus the Int mask and marker, or the lookup throws.
        @Suppress("UNCHECKED_CAST")
        val constructorRef = this.constructor ?: RaldaVia::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Price::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            State::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructor = it }
        // Required properties are still checked, so a missing one throws before newInstance runs;
        // the final null fills the marker slot.
        return constructorRef.newInstance(
            pspCode ?: throw Util.missingProperty("pspCode", "pspCode", reader),
            pspType ?: throw Util.missingProperty("pspType", "pspType", reader),
            storeCode ?: throw Util.missingProperty("storeCode", "storeCode", reader),
            price,
            isRecurring ?: throw Util.missingProperty("isRecurring", "isRecurring", reader),
            productId,
            state,
            mask0,
            null
        )
    }

    /**
     * Keys are written under the same names fromJson reads, in declaration order.
     */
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionMethod.RaldaVia)"
    }
}
