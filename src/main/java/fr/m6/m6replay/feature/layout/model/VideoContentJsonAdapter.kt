/*
 * Reads and writes VideoContent as a JSON object of nine keys, with the property icons stored
 * under pictos. fromJson collects values by key in any order; only id, pictos and video are
 * required, each failing at once on an explicit null and, if absent, after the object closes. The
 * other six values stay null when missing or null. toJson writes the nine keys in the order of the
 * options list.
 */
package fr.m6.m6replay.feature.layout.model

import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Image
import com.obnomex.component.layout.model.VideoItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoContentJsonAdapter(moshi: Moshi) : JsonAdapter<VideoContent>() {
    /**
     * Each name's position is the index selectName returns, matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of("id", "title", "extraTitle", "description", "pictos", "image", "episode", "season", "video")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * Shared by title, extraTitle and description.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    private val iconsAdapter = moshi.adapter<List<Icon>>(Types.newParameterizedType(List::class.java, Icon::class.java), emptySet(), "icons")
    private val imageAdapter = moshi.adapter<Image?>(Image::class.java, emptySet(), "image")
    /**
     * The boxed Integer type lets JSON null map to null; it serves both episode and season.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "episode")
    private val videoItemAdapter = moshi.adapter<VideoItem>(VideoItem::class.java, emptySet(), "video")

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
            // A repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    extraTitle = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // An explicit null for pictos fails here with a JsonDataException; an empty
                    // array is accepted.
                    icons = iconsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icons", "pictos", reader)
                }
                5 -> {
                    image = imageAdapter.fromJson(reader)
                }
                6 -> {
                    // A JSON number such as 3 becomes episode 3; a missing key leaves it null.
                    episode = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    season = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    // video is the only required object value; a null fails before the remaining
                    // keys are read.
                    video = videoItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video", reader)
                }
                -1 -> {
                    // Unmatched names must be skipped explicitly, since selectName does not
                    // consume them.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"v1","pictos":[],"video":{...}} builds a VideoContent whose six other
        // fields are null; dropping video throws here instead.
        return VideoContent(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                extraTitle,
                description,
                icons ?: throw Util.missingProperty("icons", "pictos", reader),
                image,
                episode,
                season,
                video ?: throw Util.missingProperty("video", "video", reader))
    }

    override fun toJson(writer: JsonWriter, value: VideoContent?) {
        // Null values are refused; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nullable fields are still passed to their adapters; whether null keys appear depends on
        // the writer's serializeNulls setting.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("pictos")
        iconsAdapter.toJson(writer, value.icons)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("episode")
        nullableIntAdapter.toJson(writer, value.episode)
        writer.name("season")
        nullableIntAdapter.toJson(writer, value.season)
        writer.name("video")
        videoItemAdapter.toJson(writer, value.video)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoContent)"
}
