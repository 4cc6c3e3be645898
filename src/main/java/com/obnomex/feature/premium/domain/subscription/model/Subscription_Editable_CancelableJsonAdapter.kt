/*
 * Converts a Subscription.Editable.Cancelable to and from a JSON object with an optional productId
 * and a required, non-null guaranteed flag. fromJson fills nullable locals as keys arrive,
 * skipping names it does not know, and checks the required flag only after the object is closed;
 * toJson writes both keys in a fixed order.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_Editable_CancelableJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription.Editable.Cancelable>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "guaranteed")
    /**
     * Typed String? so productId accepts a JSON null; fromJson assigns it without any null check.
     */
    private val productIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "productId",
    )
    private val guaranteedAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "guaranteed",
    )

    override fun toString(): String = "GeneratedJsonAdapter(Subscription.Editable.Cancelable)"

    override fun fromJson(reader: JsonReader): Subscription.Editable.Cancelable {
        var productId: String? = null
        var guaranteed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // productId is left null both when its key is missing and when it holds null,
                // while guaranteed must appear; for example, {"productId":"x"} throws
                // missingProperty for guaranteed after endObject.
                0 -> productId = productIdAdapter.fromJson(reader)
                1 -> guaranteed = guaranteedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "guaranteed", "guaranteed",
                        reader,
                    )
            }
        }
        reader.endObject()
        return Subscription.Editable.Cancelable(
            productId = productId,
            guaranteed = guaranteed ?: throw Util.missingProperty(
                "guaranteed", "guaranteed",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Subscription.Editable.Cancelable?,
    ) {
        // A null Cancelable is rejected here, so callers writing a nullable one must use
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("guaranteed")
        guaranteedAdapter.toJson(writer, value.guaranteed)
        writer.endObject()
    }
}
