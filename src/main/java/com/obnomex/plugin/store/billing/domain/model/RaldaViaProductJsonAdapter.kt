/*
 * Converts RaldaViaProduct to and from a JSON object with Moshi. The constructor looks up one
 * delegate adapter per field type from the given Moshi instance, and both directions pass each
 * field through these adapters. Reading gathers fields in any order into nullable locals, rejects
 * an explicit null for a required field as soon as it appears, and skips unknown keys. After the
 * object closes, it throws for any required field that never appeared. Writing emits all eight
 * names in declaration order.
 */
package com.obnomex.plugin.store.billing.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RaldaViaProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RaldaViaProduct>() {
    /**
     * selectName returns the index of a key in this list, which the when branches in fromJson rely
     * on: "title" gives 2 and "offerToken" gives 7. Reordering this list without changing those
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "productId", "title", "priceAmountMicros", "priceCurrencyCode",
        "subscriptionPeriod", "freeTrialPeriod", "offerToken"
    )
    private val typeAdapter: JsonAdapter<RaldaViaProductType> = moshi.adapter<RaldaViaProductType>(RaldaViaProductType::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "productId")
    /**
     * The primitive long type makes Moshi use its built-in number adapter for priceAmountMicros.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "priceAmountMicros")
    /**
     * Shared by subscriptionPeriod and freeTrialPeriod; whatever it returns, null included, is
     * stored without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "subscriptionPeriod")
    override fun fromJson(reader: JsonReader): RaldaViaProduct? {
        var type: RaldaViaProductType? = null
        var productId: String? = null
        var title: String? = null
        var priceAmountMicros: Long? = null
        var priceCurrencyCode: String? = null
        var subscriptionPeriod: String? = null
        var freeTrialPeriod: String? = null
        var offerToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again and overwrites the earlier value, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is dropped together with its whole value, including any
                    // nested object or array, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.typeAdapter.fromJson(reader)
                    // This catches a key present with JSON null; a key that never appears is
                    // caught later by missingProperty, so the two cases give different errors.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    productId = this.stringAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                3 -> {
                    priceAmountMicros = this.longAdapter.fromJson(reader)
                    if (priceAmountMicros == null) {
                        throw Util.unexpectedNull("priceAmountMicros", "priceAmountMicros", reader)
                    }
                }
                4 -> {
                    priceCurrencyCode = this.stringAdapter.fromJson(reader)
                    if (priceCurrencyCode == null) {
                        throw Util.unexpectedNull("priceCurrencyCode", "priceCurrencyCode", reader)
                    }
                }
                // For the period fields, a JSON null and an absent key both leave the local null.
                5 -> {
                    subscriptionPeriod = this.nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    freeTrialPeriod = this.nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    offerToken = this.stringAdapter.fromJson(reader)
                    if (offerToken == null) {
                        throw Util.unexpectedNull("offerToken", "offerToken", reader)
                    }
                }
            }
        }
        // Consumes the closing brace, so a successful read leaves the reader just past this
        // object.
        reader.endObject()
        // Each Elvis throws only if its key never appeared, because present nulls were already
        // rejected. For example, input without offerToken fails here after all the other fields
        // have been read.
        return RaldaViaProduct(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            priceAmountMicros = priceAmountMicros ?: throw Util.missingProperty("priceAmountMicros", "priceAmountMicros", reader),
            priceCurrencyCode = priceCurrencyCode ?: throw Util.missingProperty("priceCurrencyCode", "priceCurrencyCode", reader),
            subscriptionPeriod = subscriptionPeriod,
            freeTrialPeriod = freeTrialPeriod,
            offerToken = offerToken ?: throw Util.missingProperty("offerToken", "offerToken", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RaldaViaProduct?
    ) {
        // Null input is refused here; wrapping the adapter with nullSafe() makes null be written
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written just before its value so that the delegate adapter writes into the
        // matching slot.
        writer.beginObject()
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("productId")
        this.stringAdapter.toJson(writer, value_.productId)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("priceAmountMicros")
        this.longAdapter.toJson(writer, value_.priceAmountMicros)
        writer.name("priceCurrencyCode")
        this.stringAdapter.toJson(writer, value_.priceCurrencyCode)
        writer.name("subscriptionPeriod")
        this.nullableStringAdapter.toJson(writer, value_.subscriptionPeriod)
        writer.name("freeTrialPeriod")
        this.nullableStringAdapter.toJson(writer, value_.freeTrialPeriod)
        writer.name("offerToken")
        this.stringAdapter.toJson(writer, value_.offerToken)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, for example in error or debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RaldaViaProduct)"
    }
}
