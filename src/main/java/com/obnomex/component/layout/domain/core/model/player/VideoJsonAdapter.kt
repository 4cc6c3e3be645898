/*
 * Converts Video to and from a JSON object with Moshi, using one delegate adapter per field, each
 * taken from the Moshi instance at construction. Reading gathers fields into local variables in
 * whatever order the keys arrive and builds the Video only after the object closes. Writing emits
 * all seven keys in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.obnomex.component.layout.domain.core.model.Icon
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Video>() {

    /**
     * The position of each name here is what selectName returns below, so this order must match
     * the when branches 0 to 6; reordering one without the other sends values to the wrong field.
     */
    private val options = Options.of(
        "images",
        "chapters",
        "assets",
        "progress",
        "features",
        "duration",
        "persistentPictos"
    )

    private val imagesAdapter = moshi.adapter<Images>(Images::class.java, emptySet(), "images")

    private val chaptersAdapter =
        moshi.adapter<List<Chapter>>(
            Types.newParameterizedType(
                List::class.java,
                Chapter::class.java
            ), emptySet(), "chapters"
        )

    private val assetsAdapter =
        moshi.adapter<List<Asset>>(
            Types.newParameterizedType(
                List::class.java,
                Asset::class.java
            ), emptySet(), "assets"
        )

    private val progressAdapter =
        moshi.adapter<Progress>(Progress::class.java, emptySet(), "progress")

    private val featuresAdapter =
        moshi.adapter<Features>(Features::class.java, emptySet(), "features")

    /**
     * Asks for the boxed java.lang.Long type, so a JSON null can be returned as null instead of a
     * primitive.
     */
    private val durationAdapter =
        moshi.adapter<Long?>(
            Long::class.javaObjectType,
            emptySet(),
            "duration"
        )

    /**
     * The last argument is the label Moshi uses when reporting problems with this adapter, not the
     * JSON key, which is persistentPictos.
     */
    private val persistentIconsAdapter =
        moshi.adapter<List<Icon?>?>(
            Types.newParameterizedType(
                List::class.java,
                Icon::class.java
            ), emptySet(), "persistentIcons"
        )

    /**
     * Each local is overwritten whenever its key is read, so a repeated key keeps its last value;
     * a local still null after the loop means its key never appeared.
     */
    override fun fromJson(reader: JsonReader): Video {
        reader.beginObject()
        var images: Images? = null
        var chapters: List<Chapter>? = null
        var assets: List<Asset>? = null
        var progress: Progress? = null
        var features: Features? = null
        var duration: Long? = null
        var persistentIcons: List<Icon?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws at once, naming the field and
                // the reader's path.
                0 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "images",
                    "images",
                    reader
                )
                1 -> chapters = chaptersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "chapters",
                    "chapters",
                    reader
                )
                2 -> assets = assetsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "assets",
                    "assets",
                    reader
                )
                3 -> progress = progressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "progress",
                    "progress",
                    reader
                )
                4 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "features",
                    "features",
                    reader
                )
                // Optional fields keep the delegate's result directly, so an explicit null and an
                // absent key both end as null.
                5 -> duration = durationAdapter.fromJson(reader)
                6 -> persistentIcons = persistentIconsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required local still null here had no key in the object; the first such field in
        // argument order, images through features, raises missingProperty.
        return Video(
            images = images ?: throw Util.missingProperty("images", "images", reader),
            chapters = chapters ?: throw Util.missingProperty("chapters", "chapters", reader),
            assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            features = features ?: throw Util.missingProperty("features", "features", reader),
            duration = duration,
            persistentIcons = persistentIcons
        )
    }

    override fun toJson(writer: JsonWriter, value: Video?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // duration and persistentPictos are written even when null; whether those nulls reach the
        // output is decided by the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("chapters")
        chaptersAdapter.toJson(writer, value.chapters)
        writer.name("assets")
        assetsAdapter.toJson(writer, value.assets)
        writer.name("progress")
        progressAdapter.toJson(writer, value.progress)
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("persistentPictos")
        persistentIconsAdapter.toJson(writer, value.persistentIcons)
        writer.endObject()
    }

    /**
     * Capacity 27 is the exact length of the label GeneratedJsonAdapter(Video).
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Video").append(')')
    }
}
