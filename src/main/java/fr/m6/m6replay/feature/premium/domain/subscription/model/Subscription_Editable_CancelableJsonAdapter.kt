/*
 * Maps a Subscription.Editable.Cancelable to and from a JSON object whose keys productId and
 * guaranteed carry the values that the class exposes as contractId and cancelable. Only guaranteed
 * is required, while productId may be absent or null and then stays null.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_Editable_CancelableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription.Editable.Cancelable>() {

    private val options: JsonReader.Options = JsonReader.Options.of("productId", "guaranteed")

    private val productIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    private val guaranteedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "guaranteed")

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

                // productId takes the adapter's result without a check, so an absent key or a null
                // result passes null to the constructor.
                0 -> productId = productIdAdapter.fromJson(reader)
                1 -> guaranteed = guaranteedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("guaranteed", "guaranteed", reader)
            }
        }

        reader.endObject()
        // For example, {"productId":"p"} fails here, while {"guaranteed":true} decodes to
        // Cancelable(null, true).
        if (guaranteed == null) throw Util.missingProperty("guaranteed", "guaranteed", reader)

        return Subscription.Editable.Cancelable(productId, guaranteed)
    }

    override fun toJson(writer: JsonWriter, value_: Subscription.Editable.Cancelable?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Property names and JSON names differ: contractId goes out as productId and cancelable as
        // guaranteed, which mirrors the constructor's argument order on the way in.
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.contractId)

        writer.name("guaranteed")
        guaranteedAdapter.toJson(writer, value_.cancelable)
        writer.endObject()
    }
}
