/*
 * Maps a JSON object with the optional keys image and logo to a PanoramaModel and back, passing
 * each nested value to one shared OfferImage adapter. Both fields are nullable, so fromJson
 * accepts missing keys and explicit nulls alike and leaves the property null in either case.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PanoramaModelJsonAdapter(moshi: Moshi) : JsonAdapter<PanoramaModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "logo")

    /**
     * One adapter serves both keys because both values are of type OfferImage.
     */
    private val offerImageAdapter: JsonAdapter<OfferImage> = moshi.adapter(
        OfferImage::class.java,
        emptySet(), "image"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PanoramaModel)"
    override fun fromJson(reader: JsonReader): PanoramaModel {
        var image: OfferImage? = null
        var logo: OfferImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = offerImageAdapter.fromJson(reader)
                1 -> logo = offerImageAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key and its value are both skipped, so extra fields in the object
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No missing-property checks are needed here because both constructor parameters accept
        // null.
        return PanoramaModel(image = image, logo = logo)
    }

    override fun toJson(writer: JsonWriter, value: PanoramaModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        offerImageAdapter.toJson(writer, value.image)
        writer.name("logo")
        offerImageAdapter.toJson(writer, value.logo)
        writer.endObject()
    }
}
