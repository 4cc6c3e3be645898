/*
 * Bridges the MiroTra payment method and JSON through Moshi's streaming reader and writer without
 * touching any field, since the type has none.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract.PaymentMethod.MiroTra

/**
 * MiroTra carries no data. Any object is accepted on read, with all keys discarded, and {} is
 * written.
 */
class SubscriptionContract_PaymentMethod_MiroTraJsonAdapter(moshi: Moshi) :
    JsonAdapter<MiroTra>() {
    /**
     * Holds no names, so selectName can only return -1 and the single skip branch handles every
     * key.
     */
    private val options: Options = Options.of()

    /**
     * Anything but an object, JSON null included, throws at beginObject; otherwise a fresh MiroTra
     * is returned, and because it is not a data class it equals no other instance.
     */
    override fun fromJson(reader: JsonReader): MiroTra {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MiroTra()
    }

    /**
     * Rejects null instead of emitting it; nullSafe() is the way to allow null.
     */
    override fun toJson(writer: JsonWriter, value: MiroTra?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SubscriptionContract.PaymentMethod.MiroTra)"
}
