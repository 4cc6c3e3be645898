/*
 * Reads and writes MiroTraType as a one-key JSON object, handing the external_offer value to the
 * Offer adapter that Moshi supplies. Any other key is skipped, and parsing fails if external_offer
 * is missing or is JSON null.
 */
package fr.m6.m6replay.feature.premium.domain.mirotra.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.obnomex.feature.premium.domain.offer.model.Offer

import java.io.IOException

class MiroTraTypeJsonAdapter(moshi: Moshi) : JsonAdapter<MiroTraType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("external_offer")

    private val offerAdapter: JsonAdapter<Offer> = moshi.adapter<Offer>(Offer::class.java,
            emptySet(), "externalOffer")

    override fun toString(): String = "GeneratedJsonAdapter(MiroTraType)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MiroTraType {
        var externalOffer: Offer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With one name in options, selectName yields 0 for external_offer and -1 for anything
            // else; a repeated external_offer keeps the last value.
            when (reader.selectName(options)) {
                0 ->
                    externalOffer = offerAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("externalOffer", "external_offer", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"external_offer": null} fails inside the loop with unexpectedNull, while
        // {} gets here and fails with missingProperty.
        return MiroTraType(
                externalOffer = externalOffer ?: throw Util.missingProperty("externalOffer",
                        "external_offer", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MiroTraType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always holds exactly the external_offer key, whatever keys the input had.
        writer.beginObject()
        writer.name("external_offer")
        offerAdapter.toJson(writer, value_.externalOffer)
        writer.endObject()
    }
}
