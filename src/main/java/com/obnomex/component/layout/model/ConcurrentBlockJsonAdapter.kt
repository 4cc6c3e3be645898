/*
 * Converts between JSON objects and ConcurrentBlock, passing each field to a Moshi adapter looked
 * up once in the constructor. A shared string adapter serves id and title, and separate adapters
 * serve image, content and analytics. fromJson walks the keys in whatever order they arrive and
 * collects values into locals. It builds the block only after the object ends, so required fields
 * can be checked last. toJson writes the five keys in a fixed order.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConcurrentBlockJsonAdapter(moshi: Moshi) : JsonAdapter<ConcurrentBlock>() {
    val options: JsonReader.Options = JsonReader.Options.of("id",
            "title", "image", "content", "analytics")

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    val imageAdapter: JsonAdapter<Image> = moshi.adapter<Image>(Image::class.java,
            emptySet(), "image")

    val contentAdapter: JsonAdapter<ConcurrentBlockContent> = moshi.adapter<ConcurrentBlockContent>(ConcurrentBlockContent::class.java,
            emptySet(), "content")

    val analyticsAdapter: JsonAdapter<Bag> = moshi.adapter<Bag>(Bag::class.java,
            emptySet(), "analytics")

    override fun toString(): String = "GeneratedJsonAdapter(ConcurrentBlock)"

    override fun fromJson(reader: JsonReader): ConcurrentBlock {
        var id: String? = null
        var title: String? = null
        var image: Image? = null
        var content: ConcurrentBlockContent? = null
        var analytics: Bag? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index matches the position in options: 0 id, 1 title, 2 image, 3 content, 4
            // analytics, and -1 for anything else.
            when (reader.selectName(options)) {
                // id and title are non-null, so a value that decodes to null throws here. image,
                // content and analytics accept null as is.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> image = imageAdapter.fromJson(reader)
                3 -> content = contentAdapter.fromJson(reader)
                4 -> analytics = analyticsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent id or title throws. Absent optional fields stay null, so
        // {"id":"a","title":"b"} yields a block with no image, content or analytics.
        return ConcurrentBlock(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                image = image,
                content = content,
                analytics = analytics
        )
    }

    /**
     * Null optional fields are still passed to their adapters after their names are written.
     */
    override fun toJson(writer: JsonWriter, value: ConcurrentBlock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }
}
