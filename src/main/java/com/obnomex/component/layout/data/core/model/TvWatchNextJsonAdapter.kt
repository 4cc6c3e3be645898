/*
 * Converts a TvWatchNext to and from JSON with the nine keys in options. The required keys are
 * checked twice: a null value fails during the read loop, and a missing key fails after endObject.
 * Optional keys simply stay null when absent. toJson writes all nine names in declaration order.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

class TvWatchNextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TvWatchNext>() {
    /**
     * These indices 0 to 8 line up with the when branches in fromJson, so reordering this list
     * means renumbering those branches as well.
     */
    private val options = JsonReader.Options.of(
        "videoId",
        "programId",
        "image",
        "title",
        "secondaryTitle",
        "description",
        "target",
        "seasonNumber",
        "episodeNumber"
    )

    /**
     * Used for the optional videoId and secondaryTitle.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "videoId"
    )

    /**
     * Shared by the required programId, title and description; a null result from it is turned
     * into an error by each caller.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "programId"
    )

    private val imageAdapter = moshi.adapter<Image>(
        Image::class.java,
        emptySet(),
        "image"
    )

    private val targetAdapter = moshi.adapter<Target>(
        Target::class.java,
        emptySet(),
        "target"
    )

    /**
     * Shared by seasonNumber and episodeNumber, which are boxed Ints so that they can be null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "seasonNumber"
    )

    override fun fromJson(reader: JsonReader): TvWatchNext {
        var videoId: String? = null
        var programId: String? = null
        var image: Image? = null
        var title: String? = null
        var secondaryTitle: String? = null
        var description: String? = null
        var target: Target? = null
        var seasonNumber: Int? = null
        var episodeNumber: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> videoId = nullableStringAdapter.fromJson(reader)
                // A JSON null for programId fails immediately, so the missingProperty check
                // further down only catches a key that is absent entirely.
                1 -> programId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programId", "programId", reader)
                2 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> secondaryTitle = nullableStringAdapter.fromJson(reader)
                5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                6 -> target = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                // Season and episode accept null without complaint, so {"seasonNumber":null} still
                // yields a valid entry with no season.
                7 -> seasonNumber = nullableIntAdapter.fromJson(reader)
                8 -> episodeNumber = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in declaration order, so when several are absent,
        // programId is the one reported.
        return TvWatchNext(
            videoId = videoId,
            programId = programId ?: throw Util.missingProperty("programId", "programId", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            secondaryTitle = secondaryTitle,
            description = description ?: throw Util.missingProperty("description", "description", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: TvWatchNext?) {
        if (value == null) {
            // Writing a null value is rejected; use nullSafe() for nullable writes.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoId")
        nullableStringAdapter.toJson(writer, value.videoId)
        writer.name("programId")
        stringAdapter.toJson(writer, value.programId)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("secondaryTitle")
        nullableStringAdapter.toJson(writer, value.secondaryTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("target")
        targetAdapter.toJson(writer, value.target)
        writer.name("seasonNumber")
        nullableIntAdapter.toJson(writer, value.seasonNumber)
        writer.name("episodeNumber")
        nullableIntAdapter.toJson(writer, value.episodeNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TvWatchNext)"
    }
}
