/*
 * Reads and writes Subscription.Trial as a JSON object with a single required expiration_date. In
 * both directions the value passes through the Long adapter that Moshi supplies for the
 * DateInSeconds qualifier, so fromJson and toJson share one conversion.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.obnomex.feature.premium.data.adapter.DateInSeconds

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_TrialJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription.Trial>() {
    private val options = JsonReader.Options.of("expiration_date")

    /**
     * The DateInSeconds qualifier selects which Long adapter Moshi supplies. With no adapter
     * registered for that qualifier, this lookup throws when the adapter is constructed.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
            setOf(DateInSeconds()),
            "expirationDate"
        )

    override fun toString(): String = "GeneratedJsonAdapter(" + "Subscription.Trial" + ')'

    override fun fromJson(reader: JsonReader): Subscription.Trial {
        reader.beginObject()
        var expirationDate: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the qualified adapter yields null, reading fails at once with a
                    // JsonDataException naming expirationDate and expiration_date.
                    expirationDate = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "expirationDate",
                            "expiration_date",
                            reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without expiration_date, such as {}, is read to its end and then fails as a
        // missing property; no default date is supplied.
        return Subscription.Trial(
                expirationDate = expirationDate ?: throw Util.missingProperty(
                        "expirationDate",
                        "expiration_date",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subscription.Trial?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("expiration_date")
        // The value is written through the same qualified adapter that fromJson reads with.
        longAdapter.toJson(writer, value_.expirationDate)
        writer.endObject()
    }
}
