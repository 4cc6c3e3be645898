/*
 * Reads and writes SidePictureModel as a JSON object with five keys. Every property is nullable,
 * so fromJson never throws for a missing or null value, and absent keys just leave nulls. One
 * adapter handles both images and another handles all three strings, for both reading and writing.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SidePictureModelJsonAdapter(moshi: Moshi) : JsonAdapter<SidePictureModel>() {

    /**
     * The branch numbers below follow this order: title is 2, extraTitle 3 and description 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "logo", "title", "extraTitle", "description")

    private val imageAdapter: JsonAdapter<OfferImage?> = moshi.adapter(
        OfferImage::class.java,
        emptySet(),
        "image"
    )
    /**
     * Despite its name, this adapter is shared by title, extraTitle and description.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): SidePictureModel {
        var image: OfferImage? = null
        var logo: OfferImage? = null
        var title: String? = null
        var extraTitle: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> image = imageAdapter.fromJson(reader)
                1 -> logo = imageAdapter.fromJson(reader)
                2 -> title = titleAdapter.fromJson(reader)
                3 -> extraTitle = titleAdapter.fromJson(reader)
                4 -> description = titleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nulls pass straight through, so an empty object gives a model with all five properties
        // null.
        return SidePictureModel(image, logo, title, extraTitle, description)
    }

    override fun toJson(writer: JsonWriter, sidePictureModel: SidePictureModel?) {
        if (sidePictureModel == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key even when its property is null; the writer's settings decide whether
        // null entries appear.
        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, sidePictureModel.image)
        writer.name("logo")
        imageAdapter.toJson(writer, sidePictureModel.logo)
        writer.name("title")
        titleAdapter.toJson(writer, sidePictureModel.title)
        writer.name("extraTitle")
        titleAdapter.toJson(writer, sidePictureModel.extraTitle)
        writer.name("description")
        titleAdapter.toJson(writer, sidePictureModel.description)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SidePictureModel)"
    }
}
