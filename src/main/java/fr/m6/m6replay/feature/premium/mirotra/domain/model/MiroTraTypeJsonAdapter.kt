/*
 * Converts MiroTraType to and from JSON with Moshi, handling the single required key
 * external_offer. The Offer itself is read and written by the adapter that Moshi supplies for
 * Offer, fetched once in the constructor. Any other key is skipped.
 */
package fr.m6.m6replay.feature.premium.mirotra.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.feature.premium.domain.offer.model.Offer

class MiroTraTypeJsonAdapter(moshi: Moshi) : JsonAdapter<MiroTraType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("external_offer")

    private val externalOfferAdapter: JsonAdapter<Offer> = moshi.adapter<Offer>(Offer::class.java, emptySet(), "externalOffer")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MiroTraType").append(')')
    }

    override fun fromJson(reader: JsonReader): MiroTraType {
        var externalOffer: Offer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If external_offer is present but null, reading fails at once with
                // unexpectedNull.
                0 -> externalOffer = externalOfferAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalOffer", "external_offer", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without external_offer, for example {}, fails here with missingProperty.
        return MiroTraType(
            externalOffer = externalOffer ?: throw Util.missingProperty("externalOffer", "external_offer", reader)
        )
    }

    /**
     * A null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MiroTraType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("external_offer")
        externalOfferAdapter.toJson(writer, value.externalOffer)
        writer.endObject()
    }
}
