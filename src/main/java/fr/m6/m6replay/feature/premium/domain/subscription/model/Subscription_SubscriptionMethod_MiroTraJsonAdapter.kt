/*
 * Reads and writes Subscription.SubscriptionMethod.MiroTra as a JSON object whose only key,
 * endDate, is an optional timestamp. fromJson skips every other key and has no failure path for a
 * missing value, while toJson always writes the endDate key, even when the value is null.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Nothing here is required. {} decodes to MiroTra(null), and a JSON null endDate is accepted
 * the same way.
 */
class Subscription_SubscriptionMethod_MiroTraJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription.SubscriptionMethod.MiroTra>() {

    private val options: JsonReader.Options = JsonReader.Options.of("endDate")

    /**
     * Uses the boxed Long via javaObjectType, so the declared type admits a null endDate both on
     * reading and on writing.
     */
    private val endDateAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "endDate")

    override fun toString(): String = "GeneratedJsonAdapter(Subscription.SubscriptionMethod.MiroTra)"

    override fun fromJson(reader: JsonReader): Subscription.SubscriptionMethod.MiroTra {
        var endDate: Long? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }

                0 -> endDate = endDateAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // There are no presence checks here: endDate is passed on as found, and the last
        // occurrence wins if the key repeats.
        return Subscription.SubscriptionMethod.MiroTra(endDate)
    }

    override fun toJson(writer: JsonWriter, value_: Subscription.SubscriptionMethod.MiroTra?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("endDate")
        endDateAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }
}
