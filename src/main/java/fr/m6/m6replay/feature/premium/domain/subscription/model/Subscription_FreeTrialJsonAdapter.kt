/*
 * Reads and writes Subscription.FreeTrial as a JSON object with one required key, endDate, and
 * skips unknown keys. A null value fails at once with unexpectedNull, and an absent key fails with
 * missingProperty after the object closes, so {} throws rather than decoding.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_FreeTrialJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription.FreeTrial>() {

    private val options: JsonReader.Options = JsonReader.Options.of("endDate")

    private val endDateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "endDate")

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

                // If the endDate key repeats, each occurrence is read in turn and the last one
                // wins.
                0 -> endDate = endDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
            }
        }

        reader.endObject()

        // The presence check comes after endObject so that keys skipped after endDate are still
        // consumed before the result is built.
        if (endDate == null) throw Util.missingProperty("endDate", "endDate", reader)

        return Subscription.FreeTrial(endDate)
    }

    override fun toJson(writer: JsonWriter, value_: Subscription.FreeTrial?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("endDate")
        endDateAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }
}
