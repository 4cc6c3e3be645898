/*
 * Reads and writes the trial object. Its only key, expiration_date, must hold a non-null value,
 * which the adapter tied to ExpirationDateQualifier turns into a Long.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_TrialJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription.Trial>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expiration_date")
    /**
     * Because the qualifier is passed, Moshi supplies the adapter registered for that annotation
     * rather than the plain Long adapter, so that adapter decides the JSON form of the date.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, setOf(ExpirationDateQualifier()), "expirationDate")

    override fun fromJson(reader: JsonReader): Subscription.Trial {
        reader.beginObject()
        var expirationDate: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here and a missing key after the loop both throw, so a Trial is
                // never built without a date.
                0 -> expirationDate = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expirationDate", "expiration_date", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Subscription.Trial(
            expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate", "expiration_date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Subscription.Trial?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiration_date")
        longAdapter.toJson(writer, value.expirationDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Subscription.Trial)"
}
