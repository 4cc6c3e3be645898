/*
 * Reads and writes MiroTraType as a JSON object whose only known key is external_offer. The nested
 * value is delegated to whatever adapter Moshi returns for Offer. fromJson skips any other keys
 * and throws if external_offer is absent or null, so every decoded MiroTraType holds an Offer.
 * toJson writes that single key and throws on a null value.
 */
package com.obnomex.feature.premium.domain.mirotra.model

import com.obnomex.feature.premium.domain.offer.model.Offer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiroTraTypeJsonAdapter(moshi: Moshi) : JsonAdapter<MiroTraType>() {

    private val options: JsonReader.Options = JsonReader.Options.of("external_offer")
    private val offerAdapter: JsonAdapter<Offer> =
        moshi.adapter(Offer::class.java, emptySet(), "externalOffer")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MiroTraType)"
    }

    override fun fromJson(reader: JsonReader): MiroTraType? {
        var externalOffer: Offer? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under external_offer throws here; if the key repeats, the last value
                // wins.
                0 -> externalOffer = offerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "externalOffer",
                    "external_offer",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"other":1} skips the unknown key, leaves externalOffer null and throws
        // missingProperty for externalOffer/external_offer.
        return MiroTraType(
            externalOffer = externalOffer ?: throw Util.missingProperty(
                "externalOffer",
                "external_offer",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, miroTraType: MiroTraType?) {
        // A null top-level value is refused; wrap with nullSafe() to write JSON null.
        if (miroTraType == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("external_offer")
        offerAdapter.toJson(writer, miroTraType.externalOffer)
        writer.endObject()
    }
}
