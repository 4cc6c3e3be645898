/*
 * Converts a Subscription.FreeTrial to and from a JSON object whose single key, endDate, is
 * required and non-null. fromJson skips any other key and throws if endDate is absent or null;
 * toJson writes only that key.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_FreeTrialJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription.FreeTrial>() {
    private val options: JsonReader.Options = JsonReader.Options.of("endDate")
    /**
     * endDate uses the primitive long adapter, so {"endDate":null} fails rather than producing a
     * FreeTrial.
     */
    private val endDateAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "endDate",
    )

    override fun toString(): String = "GeneratedJsonAdapter(Subscription.FreeTrial)"

    override fun fromJson(reader: JsonReader): Subscription.FreeTrial {
        var endDate: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> endDate = endDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endDate", "endDate", reader)
            }
        }
        reader.endObject()
        // The missing-key check runs after endObject, so {} and {"other":1} are both read to the
        // end before missingProperty for endDate is thrown.
        return Subscription.FreeTrial(
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Subscription.FreeTrial?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endDate")
        endDateAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }
}
