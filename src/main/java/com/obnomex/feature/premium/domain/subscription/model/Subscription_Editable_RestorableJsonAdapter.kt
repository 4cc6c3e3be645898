/*
 * Converts a Subscription.Editable.Restorable to and from a JSON object with productId, guaranteed
 * and endDateCancel. Only guaranteed is required; productId and endDateCancel come back null when
 * their key is absent or holds null. fromJson collects the three values in any key order, ignoring
 * unknown names, and constructs the result after the object ends, while toJson writes all three
 * keys in a fixed order.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_Editable_RestorableJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription.Editable.Restorable>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "guaranteed", "endDateCancel")
    private val productIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "productId",
    )
    private val guaranteedAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "guaranteed",
    )
    /**
     * The boxed Long type lets endDateCancel read a JSON null instead of failing the way a
     * primitive long adapter would.
     */
    private val endDateCancelAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "endDateCancel",
    )

    override fun toString(): String = "GeneratedJsonAdapter(Subscription.Editable.Restorable)"

    override fun fromJson(reader: JsonReader): Subscription.Editable.Restorable {
        var productId: String? = null
        var guaranteed: Boolean? = null
        var endDateCancel: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> productId = productIdAdapter.fromJson(reader)
                // guaranteed uses the primitive Boolean adapter, so a JSON null fails at once; a
                // repeated key simply replaces the earlier value.
                1 -> guaranteed = guaranteedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "guaranteed", "guaranteed",
                        reader,
                    )

                2 -> endDateCancel = endDateCancelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // guaranteed is the only value checked after the loop, so {} fails with missingProperty
        // for guaranteed, while {"guaranteed":true} gives a Restorable with a null productId and a
        // null endDateCancel.
        return Subscription.Editable.Restorable(
            productId = productId,
            guaranteed = guaranteed ?: throw Util.missingProperty(
                "guaranteed", "guaranteed",
                reader,
            ),
            endDateCancel = endDateCancel,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Subscription.Editable.Restorable?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("guaranteed")
        guaranteedAdapter.toJson(writer, value.guaranteed)
        writer.name("endDateCancel")
        endDateCancelAdapter.toJson(writer, value.endDateCancel)
        writer.endObject()
    }
}
