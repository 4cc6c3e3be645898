/*
 * Reads and writes VideoItem JSON with Moshi, using a thirteen-entry name table and delegate
 * adapters obtained once from the Moshi instance. fromJson stores each recognized key in a
 * nullable local and skips unknown keys. At the end it builds the item, throwing if id, pictos or
 * video was null or missing. toJson writes all thirteen keys in a fixed order, whatever order they
 * arrived in. Fields of the same type share an adapter, so the name table, the when branches and
 * the writer calls must stay in step.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.domain.core.model.player.Video
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VideoItemJsonAdapter(moshi: Moshi) : JsonAdapter<VideoItem>() {
    /**
     * The position in this list is the branch number in fromJson. Index 10 is androidTvWatchNext,
     * which is stored as tvWatchNext.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "action", "analytics", "id", "description", "pictos", "image", "progressBar", "title",
            "extraTitle", "contentAdvisory", "androidTvWatchNext", "advertising", "video")
    private val actionAdapter: JsonAdapter<Action?> =
            moshi.adapter(Action::class.java, emptySet(), "action")
    /**
     * Serves both analytics and advertising, which share the nullable Bag type.
     */
    private val bagAdapter: JsonAdapter<Bag?> =
            moshi.adapter(Bag::class.java, emptySet(), "analytics")
    private val idAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Also used for title and extraTitle.
     */
    private val descriptionAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")
    private val iconsAdapter: JsonAdapter<List<Icon>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Icon::class.java),
            emptySet(), "icons")
    private val imageAdapter: JsonAdapter<Image?> =
            moshi.adapter(Image::class.java, emptySet(), "image")
    private val progressBarAdapter: JsonAdapter<ProgressBar?> =
            moshi.adapter(ProgressBar::class.java, emptySet(), "progressBar")
    private val contentAdvisoryAdapter: JsonAdapter<ContentAdvisory?> =
            moshi.adapter(ContentAdvisory::class.java, emptySet(), "contentAdvisory")
    private val tvWatchNextAdapter: JsonAdapter<TvWatchNext?> =
            moshi.adapter(TvWatchNext::class.java, emptySet(), "tvWatchNext")
    private val videoAdapter: JsonAdapter<Video> =
            moshi.adapter(Video::class.java, emptySet(), "video")

    /**
     * Locals start as null so that a missing key can be detected after the loop. Optional fields
     * simply stay null.
     */
    override fun fromJson(reader: JsonReader): VideoItem {
        var action: Action? = null
        var analytics: Bag? = null
        var id: String? = null
        var description: String? = null
        var icons: List<Icon>? = null
        var image: Image? = null
        var progressBar: ProgressBar? = null
        var title: String? = null
        var extraTitle: String? = null
        var contentAdvisory: ContentAdvisory? = null
        var tvWatchNext: TvWatchNext? = null
        var advertising: Bag? = null
        var video: Video? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1 and is left unread, so skipName and skipValue drop the
            // key and its value, including nested objects. If a key repeats, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> action = actionAdapter.fromJson(reader)
                1 -> analytics = bagAdapter.fromJson(reader)
                // A JSON null for id, pictos or video throws at once through unexpectedNull,
                // naming the property and its key, for example icons and pictos.
                2 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                3 -> description = descriptionAdapter.fromJson(reader)
                4 -> icons = iconsAdapter.fromJson(reader) ?: throw unexpectedNull("icons",
                        "pictos", reader)
                5 -> image = imageAdapter.fromJson(reader)
                6 -> progressBar = progressBarAdapter.fromJson(reader)
                7 -> title = descriptionAdapter.fromJson(reader)
                8 -> extraTitle = descriptionAdapter.fromJson(reader)
                9 -> contentAdvisory = contentAdvisoryAdapter.fromJson(reader)
                10 -> tvWatchNext = tvWatchNextAdapter.fromJson(reader)
                11 -> advertising = bagAdapter.fromJson(reader)
                12 -> video = videoAdapter.fromJson(reader) ?: throw unexpectedNull("video",
                        "video", reader)
            }
        }
        // endObject must follow the loop to consume the closing brace before the item is built.
        reader.endObject()
        return VideoItem(
                action = action,
                analytics = analytics,
                id = id ?: throw missingProperty("id", "id", reader),
                description = description,
                icons = icons ?: throw missingProperty("icons", "pictos", reader),
                image = image,
                progressBar = progressBar,
                title = title,
                extraTitle = extraTitle,
                contentAdvisory = contentAdvisory,
                tvWatchNext = tvWatchNext,
                advertising = advertising,
                video = video ?: throw missingProperty("video", "video", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoItem?) {
        // A null value cannot be written directly. Callers that may pass null must wrap the
        // adapter with nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("analytics")
        bagAdapter.toJson(writer, value_.analytics)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("pictos")
        iconsAdapter.toJson(writer, value_.icons)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("progressBar")
        progressBarAdapter.toJson(writer, value_.progressBar)
        writer.name("title")
        descriptionAdapter.toJson(writer, value_.title)
        writer.name("extraTitle")
        descriptionAdapter.toJson(writer, value_.extraTitle)
        writer.name("contentAdvisory")
        contentAdvisoryAdapter.toJson(writer, value_.contentAdvisory)
        // Written under the JSON name rather than the property name, so the output reads back
        // through the same options table.
        writer.name("androidTvWatchNext")
        tvWatchNextAdapter.toJson(writer, value_.tvWatchNext)
        writer.name("advertising")
        bagAdapter.toJson(writer, value_.advertising)
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length: 21 for the prefix, 9 for VideoItem and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("VideoItem").append(')') }
}
