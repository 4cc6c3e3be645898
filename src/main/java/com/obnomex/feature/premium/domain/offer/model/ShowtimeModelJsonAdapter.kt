/*
 * Reads and writes ShowtimeModel as a JSON object keyed by its eight property names. fromJson
 * stores each recognised key in a local, skips unknown keys, then builds the model, and it fails
 * only when title is missing or null. Adapters are shared by type: one serves both images, one
 * both actions and one the three optional strings, and toJson uses the same pairing.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowtimeModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShowtimeModel>() {

    /**
     * selectName returns an index into this list, so reordering these names would shift every
     * branch below; for example, logo is index 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "logo", "title", "action", "secondaryAction", "description", "details", "extraDetails")

    private val imageAdapter: JsonAdapter<OfferImage?> = moshi.adapter(
        OfferImage::class.java,
        emptySet(),
        "image"
    )
    /**
     * Typed as non-null, yet fromJson still checks its result so that a JSON null title is
     * reported as an unexpected null.
     */
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    private val actionAdapter: JsonAdapter<ShowtimeAction?> = moshi.adapter(
        ShowtimeAction::class.java,
        emptySet(),
        "action"
    )
    /**
     * Also serves details and extraDetails, which are nullable strings like description.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    override fun fromJson(reader: JsonReader): ShowtimeModel {
        // Every local starts null, so a key absent from the input leaves its nullable property
        // null.
        var image: OfferImage? = null
        var logo: OfferImage? = null
        var title: String? = null
        var action: ShowtimeAction? = null
        var secondaryAction: ShowtimeAction? = null
        var description: String? = null
        var details: String? = null
        var extraDetails: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = imageAdapter.fromJson(reader)
                1 -> logo = imageAdapter.fromJson(reader)
                2 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> action = actionAdapter.fromJson(reader)
                4 -> secondaryAction = actionAdapter.fromJson(reader)
                5 -> description = descriptionAdapter.fromJson(reader)
                6 -> details = descriptionAdapter.fromJson(reader)
                7 -> extraDetails = descriptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole value of an unknown key, including nested objects or
                    // arrays, so the loop stays at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Title is the only property checked here; if it never appeared, this throws instead of
        // building a model.
        return ShowtimeModel(
            image,
            logo,
            title ?: throw Util.missingProperty("title", "title", reader),
            action,
            secondaryAction,
            description,
            details,
            extraDetails
        )
    }

    override fun toJson(writer: JsonWriter, showtimeModel: ShowtimeModel?) {
        // A null model is refused; the adapter must be wrapped with nullSafe() to write null.
        if (showtimeModel == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all eight keys in declaration order and passes null properties to their adapters
        // rather than skipping them here.
        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, showtimeModel.image)
        writer.name("logo")
        imageAdapter.toJson(writer, showtimeModel.logo)
        writer.name("title")
        titleAdapter.toJson(writer, showtimeModel.title)
        writer.name("action")
        actionAdapter.toJson(writer, showtimeModel.action)
        writer.name("secondaryAction")
        actionAdapter.toJson(writer, showtimeModel.secondaryAction)
        writer.name("description")
        descriptionAdapter.toJson(writer, showtimeModel.description)
        writer.name("details")
        descriptionAdapter.toJson(writer, showtimeModel.details)
        writer.name("extraDetails")
        descriptionAdapter.toJson(writer, showtimeModel.extraDetails)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShowtimeModel)"
    }
}
