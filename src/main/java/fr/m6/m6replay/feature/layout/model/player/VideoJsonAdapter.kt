/*
 * Converts Video values to and from JSON objects with the five keys images, chapters, assets,
 * progress and features, handing each value to a nested adapter that the Moshi instance supplies
 * at construction. Reading collects values into local nullable variables in whatever order the
 * keys arrive and skips unknown keys. Only after the object closes does it check that all five
 * were present, then it builds the Video. Writing emits the same five keys in a fixed order.
 */
package fr.m6.m6replay.feature.layout.model.player

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class VideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Video>() {
    /**
     * selectName returns the position of a matched key in this list, so the order here must stay
     * in step with the branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "images",
        "chapters",
        "assets",
        "progress",
        "features"
    )
    private val imagesAdapter: JsonAdapter<Images> = moshi.adapter<Images>(Images::class.java,
        emptySet(), "images")
    /**
     * Types.newParameterizedType describes List<Chapter>, so Moshi returns a list adapter that
     * decodes each array element with the Chapter adapter.
     */
    private val listOfChapterAdapter: JsonAdapter<List<Chapter>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java), emptySet(),
            "chapters")
    private val listOfAssetAdapter: JsonAdapter<List<Asset>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
            "assets")
    private val progressAdapter: JsonAdapter<Progress> =
        moshi.adapter(Progress::class.java, emptySet(), "progress")
    private val featuresAdapter: JsonAdapter<Features> =
        moshi.adapter(Features::class.java, emptySet(), "features")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Video {
        reader.beginObject()
        var images: Images? = null
        var chapters: List<Chapter>? = null
        var assets: List<Asset>? = null
        var progress: Progress? = null
        var features: Features? = null
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    images = imagesAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails here with unexpectedNull,
                    // which is a different error from the missingProperty raised for an absent
                    // key.
                    if (images == null) {
                        throw Util.unexpectedNull("images", "images", reader)
                    }
                }
                1 -> {
                    chapters = listOfChapterAdapter.fromJson(reader)
                    if (chapters == null) {
                        throw Util.unexpectedNull("chapters", "chapters", reader)
                    }
                }
                2 -> {
                    assets = listOfAssetAdapter.fromJson(reader)
                    if (assets == null) {
                        throw Util.unexpectedNull("assets", "assets", reader)
                    }
                }
                3 -> {
                    progress = progressAdapter.fromJson(reader)
                    if (progress == null) {
                        throw Util.unexpectedNull("progress", "progress", reader)
                    }
                }
                4 -> {
                    features = featuresAdapter.fromJson(reader)
                    if (features == null) {
                        throw Util.unexpectedNull("features", "features", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays and objects included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in this order, so an object holding only images fails on chapters first.
        if (images == null) {
            throw Util.missingProperty("images", "images", reader)
        }
        if (chapters == null) {
            throw Util.missingProperty("chapters", "chapters", reader)
        }
        if (assets == null) {
            throw Util.missingProperty("assets", "assets", reader)
        }
        if (progress == null) {
            throw Util.missingProperty("progress", "progress", reader)
        }
        if (features == null) {
            throw Util.missingProperty("features", "features", reader)
        }
        return Video(
            images = images,
            chapters = chapters,
            assets = assets,
            progress = progress,
            features = features
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Video?) {
        // Null Video values are rejected, so writing a JSON null needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("chapters")
        listOfChapterAdapter.toJson(writer, value.chapters)
        writer.name("assets")
        listOfAssetAdapter.toJson(writer, value.assets)
        writer.name("progress")
        progressAdapter.toJson(writer, value.progress)
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Video)"
}
