/*
 * Converts SidePictureModel to and from a JSON object in which every key is optional. fromJson
 * gathers values in one pass over the object and builds the model after it closes; toJson always
 * writes all five keys in declaration order.
 */
package fr.m6.m6replay.feature.premium.presentation.offer.model

import com.obnomex.component.layout.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SidePictureModelJsonAdapter(moshi: Moshi) : JsonAdapter<SidePictureModel>() {
    /**
     * The order here fixes the index selectName returns for each name, matching the branches of
     * fromJson.
     */
    private val options = JsonReader.Options.of(
        "image",
        "logo",
        "title",
        "extraTitle",
        "description"
    )
    private val imageAdapter = moshi.adapter<Image>(Image::class.java, emptySet(), "image")
    /**
     * Typed as nullable, so one adapter serves title, extraTitle and description, and a JSON null
     * is stored rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): SidePictureModel {
        reader.beginObject()
        var image: Image? = null
        var logo: Image? = null
        var title: String? = null
        var extraTitle: String? = null
        var description: String? = null
        // Missing, null and repeated keys need no checks: an empty object {} gives a model with
        // all five fields null, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = imageAdapter.fromJson(reader)
                1 -> logo = imageAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> extraTitle = stringAdapter.fromJson(reader)
                4 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names return -1, and both name and value are skipped, so the reader
                    // moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SidePictureModel(
            image = image,
            logo = logo,
            title = title,
            extraTitle = extraTitle,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value: SidePictureModel?) {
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
        writer.name("extraTitle")
        stringAdapter.toJson(writer, value.extraTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SidePictureModel)"
    }
}
