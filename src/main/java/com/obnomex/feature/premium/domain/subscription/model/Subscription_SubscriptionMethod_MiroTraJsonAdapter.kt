/*
 * Converts a Subscription.SubscriptionMethod.MiroTra to and from a JSON object with one key,
 * endDate. fromJson skips names outside options and never throws over a missing value, and toJson
 * always writes the endDate name.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every field is optional. Both {} and {"endDate":null} give a MiroTra with a null endDate.
 */
class Subscription_SubscriptionMethod_MiroTraJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription.SubscriptionMethod.MiroTra>() {
    private val options: JsonReader.Options = JsonReader.Options.of("endDate")
    /**
     * The boxed Long type is what allows a JSON null here, since a primitive long adapter would
     * fail on it.
     */
    private val endDateAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "endDate",
    )

    override fun toString(): String = "GeneratedJsonAdapter(Subscription.SubscriptionMethod.MiroTra)"

    override fun fromJson(reader: JsonReader): Subscription.SubscriptionMethod.MiroTra {
        var endDate: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated endDate key overwrites the earlier value, so the last one in the
                // object wins.
                0 -> endDate = endDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Subscription.SubscriptionMethod.MiroTra(
            endDate = endDate,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Subscription.SubscriptionMethod.MiroTra?,
    ) {
        // Callers writing a nullable MiroTra must wrap this adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // With a null endDate, the name is written, but a JsonWriter without serializeNulls drops
        // it and gives {}, which fromJson reads back as the same null endDate.
        writer.name("endDate")
        endDateAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }
}
