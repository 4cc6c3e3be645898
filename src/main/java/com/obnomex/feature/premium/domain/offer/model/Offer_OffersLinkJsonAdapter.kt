/*
 * Converts between a JSON object with the keys "code" and "offer_change_enabled" and an
 * Offer.OffersLink, using Moshi's streaming reader and writer. fromJson stores each value in a
 * local variable while it walks the object, and it builds the model only after the object is
 * closed. Both keys are therefore required and neither may be null. toJson writes the same two
 * keys in a fixed order.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Offer_OffersLinkJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.OffersLink>() {
    /**
     * The index order matters: selectName returns 0 for "code" and 1 for "offer_change_enabled",
     * which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "offer_change_enabled")

    private val codeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "code"
    )

    private val offerChangeEnabledAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "offerChangeEnabled"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Offer.OffersLink)"
    override fun fromJson(reader: JsonReader): Offer.OffersLink {
        var code: String? = null
        var offerChangeEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    code = codeAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    offerChangeEnabled = (offerChangeEnabledAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "offerChangeEnabled", "offer_change_enabled", reader
                            ))
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value must be skipped to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared reaches this point as null and raises a missing-property
        // error, which is separate from the unexpected-null error raised inside the loop for an
        // explicit JSON null.
        return Offer.OffersLink(
            code = code
                ?: throw Util.missingProperty("code", "code", reader),
            offerChangeEnabled = offerChangeEnabled
                ?: throw Util.missingProperty("offerChangeEnabled", "offer_change_enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Offer.OffersLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("offer_change_enabled")
        offerChangeEnabledAdapter.toJson(writer, value.offerChangeEnabled)
        writer.endObject()
    }
}
