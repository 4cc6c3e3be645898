/*
 * Reads and writes a Subscription.Downgraded as a JSON object with two required keys,
 * downgradeOfferTitle and startDate. fromJson gathers both into nullable locals and skips unknown
 * keys, then rejects any missing key once the object closes. toJson writes both keys back in the
 * same order.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_DowngradedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription.Downgraded>() {

    private val options: JsonReader.Options = JsonReader.Options.of("downgradeOfferTitle", "startDate")

    private val downgradeOfferTitleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "downgradeOfferTitle")

    /**
     * Asks for the primitive long type, unlike the boxed Long that the optional dates use
     * elsewhere; startDate is required.
     */
    private val startDateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "startDate")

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

                // A null title is rejected at once with unexpectedNull, which names the key. A
                // later duplicate key overwrites an earlier one.
                0 -> downgradeOfferTitle =
                    downgradeOfferTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "downgradeOfferTitle",
                        "downgradeOfferTitle",
                        reader
                    )

                1 -> startDate = startDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate",
                    "startDate",
                    reader
                )
            }
        }

        reader.endObject()

        // This is checked only after endObject, since the two keys may come in either order; for
        // example, {"startDate":5} fails here on downgradeOfferTitle.
        if (downgradeOfferTitle == null) throw Util.missingProperty("downgradeOfferTitle", "downgradeOfferTitle", reader)
        if (startDate == null) throw Util.missingProperty("startDate", "startDate", reader)

        return Subscription.Downgraded(downgradeOfferTitle, startDate)
    }

    override fun toJson(writer: JsonWriter, value_: Subscription.Downgraded?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("downgradeOfferTitle")
        downgradeOfferTitleAdapter.toJson(writer, value_.downgradeOfferTitle)

        writer.name("startDate")
        startDateAdapter.toJson(writer, value_.startDate)
        writer.endObject()
    }
}
