/*
 * Converts a TvWatchNext to and from a JSON object with seven keys, five required and two
 * optional. fromJson walks the object once, storing each recognised value in a nullable local and
 * skipping unknown keys. After endObject it verifies the required keys and builds the model.
 * toJson writes all seven names in declaration order, delegating each value to the adapter for its
 * type. Image and Target values are handled by whatever adapters Moshi resolves for those types.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TvWatchNextJsonAdapter(moshi: Moshi) : JsonAdapter<TvWatchNext>() {

    private val options: JsonReader.Options = JsonReader.Options.of("videoId", "programId", "image", "title",
            "secondaryTitle", "description", "target")

    /**
     * Nullable String adapter, reused for both optional fields, videoId and secondaryTitle.
     */
    private val videoIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "videoId")

    /**
     * Non-null String adapter shared by programId, title and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "programId")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "image")

    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "target")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"TvWatchNext"})"
    }

    override fun fromJson(reader: JsonReader): TvWatchNext {
        var videoId: String? = null
        var programId: String? = null
        var image: Image? = null
        var title: String? = null
        var secondaryTitle: String? = null
        var description: String? = null
        var target: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Optional keys accept an explicit null and may be absent; in both cases the field
                // stays null.
                0 -> videoId = videoIdAdapter.fromJson(reader)
                // Required keys fail in two places: an explicit null throws here with
                // unexpectedNull, and an absent key throws after the loop with missingProperty. A
                // repeated key keeps its last value.
                1 -> programId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programId",
                    "programId", reader)
                2 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                    reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                4 -> secondaryTitle = videoIdAdapter.fromJson(reader)
                5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "description", reader)
                6 -> target = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in this order, so only the first missing key is reported. An object lacking
        // both image and target fails on image.
        if (programId == null) throw Util.missingProperty("programId", "programId", reader)
        if (image == null) throw Util.missingProperty("image", "image", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (description == null) throw Util.missingProperty("description", "description", reader)
        if (target == null) throw Util.missingProperty("target", "target", reader)
        return TvWatchNext(
            videoId = videoId,
            programId = programId,
            image = image,
            title = title,
            secondaryTitle = secondaryTitle,
            description = description,
            target = target
        )
    }

    override fun toJson(writer: JsonWriter, value_: TvWatchNext?) {
        // Null is rejected rather than written; nullable values need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoId")
        videoIdAdapter.toJson(writer, value_.videoId)
        writer.name("programId")
        stringAdapter.toJson(writer, value_.programId)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("secondaryTitle")
        // For a null secondaryTitle or videoId, the name is dropped from the output unless the
        // writer serializes nulls.
        videoIdAdapter.toJson(writer, value_.secondaryTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("target")
        targetAdapter.toJson(writer, value_.target)
        writer.endObject()
    }
}
