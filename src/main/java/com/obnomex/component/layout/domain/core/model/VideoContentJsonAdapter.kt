/*
 * Converts VideoContent to and from JSON with Moshi. It reads keys in any order and writes them in
 * one fixed order. The constructor gets one delegate adapter per distinct property type from the
 * Moshi instance, and both fromJson and toJson send each field through these adapters. fromJson
 * collects fields into nullable local variables and then builds the object. It throws if a
 * required field (id, pictos or video) is null or absent. The JSON key "pictos" fills the icons
 * property.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VideoContentJsonAdapter(moshi: Moshi) : JsonAdapter<VideoContent>() {
    /**
     * The position of each name in this list is its branch number in the when of fromJson.
     * Reordering or inserting a key means those branches must be renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "title", "extraTitle", "description", "pictos", "image", "episode", "season",
            "video")
    private val idAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Shared by title, extraTitle and description, because all three are nullable strings.
     */
    private val titleAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")
    private val iconsAdapter: JsonAdapter<List<Icon>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Icon::class.java),
            emptySet(), "icons")
    private val imageAdapter: JsonAdapter<Image?> =
            moshi.adapter(Image::class.java, emptySet(), "image")
    /**
     * javaObjectType requests the boxed Integer, so a JSON null can become a Kotlin null. The same
     * adapter serves episode and season.
     */
    private val episodeAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "episode")
    private val videoAdapter: JsonAdapter<VideoItem> =
            moshi.adapter(VideoItem::class.java, emptySet(), "video")

    override fun fromJson(reader: JsonReader): VideoContent {
        var id: String? = null
        var title: String? = null
        var extraTitle: String? = null
        var description: String? = null
        var icons: List<Icon>? = null
        var image: Image? = null
        var episode: Int? = null
        var season: Int? = null
        var video: VideoItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and does not consume the name, so the
            // name and its whole value are skipped. If a key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id fails here with unexpectedNull, while an absent id
                // fails later with missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> title = titleAdapter.fromJson(reader)
                2 -> extraTitle = titleAdapter.fromJson(reader)
                3 -> description = titleAdapter.fromJson(reader)
                4 -> icons = iconsAdapter.fromJson(reader) ?: throw unexpectedNull("icons",
                        "pictos", reader)
                5 -> image = imageAdapter.fromJson(reader)
                6 -> episode = episodeAdapter.fromJson(reader)
                7 -> season = episodeAdapter.fromJson(reader)
                8 -> video = videoAdapter.fromJson(reader) ?: throw unexpectedNull("video",
                        "video", reader)
            }
        }
        reader.endObject()
        // A required field that is still null here never appeared in the object. The error names
        // both the property and its JSON key, for example icons and pictos.
        return VideoContent(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title,
                extraTitle = extraTitle,
                description = description,
                icons = icons ?: throw missingProperty("icons", "pictos", reader),
                image = image,
                episode = episode,
                season = season,
                video = video ?: throw missingProperty("video", "video", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("extraTitle")
        titleAdapter.toJson(writer, value_.extraTitle)
        writer.name("description")
        titleAdapter.toJson(writer, value_.description)
        writer.name("pictos")
        iconsAdapter.toJson(writer, value_.icons)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("episode")
        episodeAdapter.toJson(writer, value_.episode)
        writer.name("season")
        episodeAdapter.toJson(writer, value_.season)
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length: 21 for the prefix, 12 for VideoContent and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("VideoContent").append(')') }
}
