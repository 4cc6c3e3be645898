/*
 * Converts ShowtimeModel to and from a JSON object with eight keys, of which only title is
 * required. fromJson collects each key into a local variable in one pass, skips keys it does not
 * know, and builds the model after the object closes. toJson writes every key in a fixed order and
 * passes null fields to the same adapters.
 */
package fr.m6.m6replay.feature.premium.presentation.offer.model

import com.obnomex.component.layout.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowtimeModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShowtimeModel>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of(
        "image",
        "logo",
        "title",
        "action",
        "secondaryAction",
        "description",
        "details",
        "extraDetails"
    )
    private val imageAdapter = moshi.adapter<Image>(Image::class.java, emptySet(), "image")
    /**
     * Used only for title; the nullable description, details and extraDetails go through
     * nullableStringAdapter instead.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val actionAdapter =
        moshi.adapter<ShowtimeAction>(ShowtimeAction::class.java, emptySet(), "action")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): ShowtimeModel {
        reader.beginObject()
        var image: Image? = null
        var logo: Image? = null
        var title: String? = null
        var action: ShowtimeAction? = null
        var secondaryAction: ShowtimeAction? = null
        var description: String? = null
        var details: String? = null
        var extraDetails: String? = null
        // A key repeated in the input overwrites the earlier value, and keys may arrive in any
        // order.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = imageAdapter.fromJson(reader)
                1 -> logo = imageAdapter.fromJson(reader)
                // An explicit JSON null for title throws at once; image, logo, both actions and
                // the text fields accept null.
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                3 -> action = actionAdapter.fromJson(reader)
                4 -> secondaryAction = actionAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> details = nullableStringAdapter.fromJson(reader)
                7 -> extraDetails = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShowtimeModel(
            image = image,
            logo = logo,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            action = action,
            secondaryAction = secondaryAction,
            description = description,
            details = details,
            extraDetails = extraDetails
        )
    }

    override fun toJson(writer: JsonWriter, value: ShowtimeModel?) {
        // A null value must be handled by the caller wrapping this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("logo")
        imageAdapter.toJson(writer, value.logo)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("secondaryAction")
        actionAdapter.toJson(writer, value.secondaryAction)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value.details)
        writer.name("extraDetails")
        nullableStringAdapter.toJson(writer, value.extraDetails)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShowtimeModel)"
    }
}
