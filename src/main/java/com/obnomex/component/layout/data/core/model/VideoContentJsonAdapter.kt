/*
 * Converts between JSON objects and VideoContent values with Moshi. One JsonReader.Options table
 * maps incoming keys to slot numbers. fromJson fills one local per field from a typed child
 * adapter and builds the object only after the whole JSON object has been read. toJson writes
 * every property back under the same keys in a fixed order. Child adapters are resolved once from
 * the Moshi instance given to the constructor and reused on every call.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

import kotlin.collections.emptySet

internal class VideoContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoContent>() {
    /**
     * The position of each name here is the number selectName returns, and the when branches in
     * fromJson depend on it, so reordering or inserting a name means renumbering those branches;
     * "pictos" is the key for the icons property.
     */
    private val jsonNames: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "extraTitle",
        "description",
        "pictos",
        "image",
        "episode",
        "season",
        "video",
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * One nullable String adapter serves title, extraTitle and description in both directions.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    private val iconsAdapter: JsonAdapter<List<Icon>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Icon::class.java,
        ),
        emptySet(),
        "icons",
    )

    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(
        Image::class.java,
        emptySet(),
        "image",
    )

    /**
     * Built for the boxed Integer type so that a JSON null can come back as null; it reads and
     * writes both episode and season.
     */
    private val episodeAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "episode",
    )

    private val videoAdapter: JsonAdapter<VideoItem> = moshi.adapter(
        VideoItem::class.java,
        emptySet(),
        "video",
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"VideoContent"})"

    /**
     * Required fields (id, pictos, video) are checked twice: a present null fails at once with
     * unexpectedNull, and a key that never appears fails after endObject with missingProperty. If
     * a key repeats, the last value wins. For example,
     * {"id":"a","pictos":[],"video":{...},"rank":3} yields contentId "a", empty icons and every
     * optional field null, with "rank" skipped.
     */
    override fun fromJson(reader: JsonReader): VideoContent {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var extraTitle: String? = null
        var description: String? = null
        var icons: List<Icon>? = null
        var image: Image? = null
        var episode: Int? = null
        var season: Int? = null
        var videoItem: VideoItem? = null

        while (reader.hasNext()) {
            when (reader.selectName(jsonNames)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> title = stringAdapter.fromJson(reader)

                2 -> extraTitle = stringAdapter.fromJson(reader)

                3 -> description = stringAdapter.fromJson(reader)

                // unexpectedNull takes the property name and then the JSON key, so a null pictos
                // is reported as icons at pictos.
                4 -> icons = iconsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "icons",
                    "pictos",
                    reader,
                )

                5 -> image = imageAdapter.fromJson(reader)

                6 -> episode = episodeAdapter.fromJson(reader)

                7 -> season = episodeAdapter.fromJson(reader)

                8 -> videoItem = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "video",
                    "video",
                    reader,
                )
            }
        }
        reader.endObject()

        return VideoContent(
            contentId = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            extraTitle = extraTitle,
            description = description,
            icons = icons ?: throw Util.missingProperty("icons", "pictos", reader),
            image = image,
            episode = episode,
            season = season,
            video = videoItem ?: throw Util.missingProperty("video", "video", reader),
        )
    }

    /**
     * Keys are written in this fixed order, not in the order they were read, so a round trip can
     * reorder them; optional properties are handed to their adapters even when null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: VideoContent?,
    ) {
        // A null top-level value is refused; callers that need a JSON null must use the nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        idAdapter.toJson(writer, value.contentId)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("extraTitle")
        stringAdapter.toJson(writer, value.extraTitle)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("pictos")
        iconsAdapter.toJson(writer, value.icons)

        writer.name("image")
        imageAdapter.toJson(writer, value.image)

        writer.name("episode")
        episodeAdapter.toJson(writer, value.episode)

        writer.name("season")
        episodeAdapter.toJson(writer, value.season)

        writer.name("video")
        videoAdapter.toJson(writer, value.video)

        writer.endObject()
    }
}
