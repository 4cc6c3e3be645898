/*
 * Converts Subscription.Upgradable to and from a JSON object carrying productId and guaranteed,
 * handing each value to a String or Boolean adapter obtained once from the Moshi instance.
 * fromJson walks the object a single time, matching keys against a precomputed options table, and
 * builds the model only after the object is closed and both fields were seen. toJson writes the
 * same two keys in fixed order and refuses a null value.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

/**
 * JSON Adapter for [Subscription.Upgradable]
 */
internal class Subscription_UpgradableJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription.Upgradable>() {

    /**
     * Index order here (0 = productId, 1 = guaranteed) must match the branches in fromJson's when;
     * selectName yields -1 for any other key.
     */
    private val options: Options = Options.of("productId", "guaranteed")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "guaranteed")

    override fun fromJson(reader: JsonReader): Subscription.Upgradable {
        reader.beginObject()

        // Null means "not yet seen"; a JSON null value is rejected right away by the branches
        // below instead of being stored here.
        var productId: String? = null
        var guaranteed: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so
                    // {"productId":"p","guaranteed":true,"x":1} still parses.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key repeats, the later value overwrites the earlier one.
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                }

                1 -> {
                    guaranteed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guaranteed", "guaranteed", reader)
                }
            }
        }
        reader.endObject()

        // Presence is checked only after endObject, so {"productId":"p"} fails here with
        // missingProperty for guaranteed.
        if (productId == null) throw Util.missingProperty("productId", "productId", reader)
        if (guaranteed == null) throw Util.missingProperty("guaranteed", "guaranteed", reader)

        return Subscription.Upgradable(
            productId = productId,
            guaranteed = guaranteed
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subscription.Upgradable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("guaranteed")
        booleanAdapter.toJson(writer, value_.guaranteed)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Subscription.Upgradable").append(')')
    }
}
