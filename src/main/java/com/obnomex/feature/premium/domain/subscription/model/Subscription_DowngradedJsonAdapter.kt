/*
 * Converts a Subscription.Downgraded to and from a JSON object holding a downgradeOfferTitle
 * string and a startDate number, both required and non-null. fromJson reads keys in any order into
 * nullable locals, skips unknown keys, and builds the value only after the closing brace, while
 * toJson writes the two keys in a fixed order.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_DowngradedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription.Downgraded>() {
    private val options: JsonReader.Options = JsonReader.Options.of("downgradeOfferTitle", "startDate")
    private val downgradeOfferTitleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "downgradeOfferTitle",
    )
    /**
     * Long::class.java is the primitive long type, so this adapter never yields null, and a JSON
     * null for startDate fails while the value is being read.
     */
    private val startDateAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "startDate",
    )

    override fun toString(): String = "GeneratedJsonAdapter(Subscription.Downgraded)"

    override fun fromJson(reader: JsonReader): Subscription.Downgraded {
        var downgradeOfferTitle: String? = null
        var startDate: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> downgradeOfferTitle = downgradeOfferTitleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "downgradeOfferTitle",
                        "downgradeOfferTitle", reader,
                    )

                1 -> startDate = startDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startDate", "startDate", reader)
            }
        }
        reader.endObject()
        // A missing key throws here rather than in the loop; for example, {"startDate":5} is read
        // fully and then fails with missingProperty for downgradeOfferTitle.
        return Subscription.Downgraded(
            downgradeOfferTitle = downgradeOfferTitle ?: throw Util.missingProperty(
                "downgradeOfferTitle",
                "downgradeOfferTitle", reader,
            ),
            startDate = startDate ?: throw Util.missingProperty(
                "startDate", "startDate",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Subscription.Downgraded?,
    ) {
        // Writing a null Downgraded directly throws, so nullable fields of this type need this
        // adapter wrapped in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("downgradeOfferTitle")
        downgradeOfferTitleAdapter.toJson(
            writer,
            value.downgradeOfferTitle,
        )
        writer.name("startDate")
        startDateAdapter.toJson(writer, value.startDate)
        writer.endObject()
    }
}
