/*
 * Converts Subscription.Editable.Restorable to and from JSON, using the productId/guaranteed
 * layout plus an optional endDateCancel timestamp. fromJson collects the three keys in any order,
 * skips unknown ones and requires only guaranteed, so productId and endDateCancel may end up null.
 * toJson writes all three keys, taking their values from contractId, cancelable and restoreDate.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_Editable_RestorableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription.Editable.Restorable>() {

    private val options: JsonReader.Options = JsonReader.Options.of("productId", "guaranteed", "endDateCancel")

    private val productIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    private val guaranteedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "guaranteed")

    /**
     * Uses the boxed Long so the declared type is nullable, which keeps endDateCancel optional.
     */
    private val endDateCancelAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "endDateCancel")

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
                1 -> guaranteed = guaranteedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("guaranteed", "guaranteed", reader)

                // There is no null guard here, so an absent key or a null result leaves
                // endDateCancel null.
                2 -> endDateCancel = endDateCancelAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // For example, {"guaranteed":false,"endDateCancel":1} yields Restorable(null, false, 1),
        // while leaving out guaranteed throws missingProperty here.
        if (guaranteed == null) throw Util.missingProperty("guaranteed", "guaranteed", reader)

        return Subscription.Editable.Restorable(productId, guaranteed, endDateCancel)
    }

    override fun toJson(writer: JsonWriter, value_: Subscription.Editable.Restorable?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.contractId)

        writer.name("guaranteed")
        guaranteedAdapter.toJson(writer, value_.cancelable)

        // restoreDate is written under the endDateCancel key, which is the same key that fromJson
        // reads it from.
        writer.name("endDateCancel")
        endDateCancelAdapter.toJson(writer, value_.restoreDate)
        writer.endObject()
    }
}
