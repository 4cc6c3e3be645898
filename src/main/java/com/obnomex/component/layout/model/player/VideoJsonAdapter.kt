/*
 * Converts Video values to and from a JSON object with seven keys, passing each value to an
 * adapter obtained from Moshi at construction, including list adapters for chapters, assets and
 * persistentPictos. fromJson fills locals as keys arrive in any order and skips unknown keys. Only
 * after the closing brace does it check that the five required fields are present and construct
 * the Video. The Kotlin property persistentIcons is read from and written to the JSON key
 * persistentPictos, and toJson writes every key, optional ones included, in the order of options.
 */
package com.obnomex.component.layout.model.player

import com.obnomex.component.layout.model.Icon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {
    /**
     * A key's position in this list is what selectName returns: images is 0 and persistentPictos
     * is 6, and any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "images",
        "chapters",
        "assets",
        "progress",
        "features",
        "duration",
        "persistentPictos"
    )
    private val imagesAdapter: JsonAdapter<Images> = moshi.adapter(Images::class.java, emptySet(),
        "images")
    /**
     * Types.newParameterizedType builds the List<Chapter> type, so Moshi supplies a list adapter
     * that decodes each element as a Chapter.
     */
    private val chaptersAdapter: JsonAdapter<List<Chapter>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java), emptySet(),
        "chapters")
    private val assetsAdapter: JsonAdapter<List<Asset>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
        "assets")
    private val progressAdapter: JsonAdapter<Progress> = moshi.adapter(Progress::class.java, emptySet(),
        "progress")
    private val featuresAdapter: JsonAdapter<Features> = moshi.adapter(Features::class.java, emptySet(),
        "features")
    private val durationAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "duration")
    /**
     * The last argument names the property persistentIcons, not the JSON key persistentPictos that
     * is used when reading and writing.
     */
    private val persistentIconsAdapter: JsonAdapter<List<Icon?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Icon::class.java), emptySet(),
        "persistentIcons")
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(")
            append("Video")
            append(')')
        }

    override fun fromJson(reader: JsonReader): Video {
        var images: Images? = null
        var chapters: List<Chapter>? = null
        var assets: List<Asset>? = null
        var progress: Progress? = null
        var features: Features? = null
        var duration: Long? = null
        var persistentIcons: List<Icon?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required fields, an explicit null throws unexpectedNull at once, while a
                // missing key is reported only after endObject.
                0 -> images = imagesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("images", "images", reader)
                1 -> chapters = chaptersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chapters", "chapters", reader)
                2 -> assets = assetsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assets", "assets", reader)
                3 -> progress = progressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("progress", "progress", reader)
                4 -> features = featuresAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("features", "features", reader)
                // Optional fields are not null-checked, so an absent key and an explicit null both
                // leave the value null.
                5 -> duration = durationAdapter.fromJson(reader)
                6 -> persistentIcons = persistentIconsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so JSON holding only images and chapters
        // fails with an error naming assets.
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
}
