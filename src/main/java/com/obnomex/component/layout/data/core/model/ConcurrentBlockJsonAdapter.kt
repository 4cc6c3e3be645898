/*
 * Reads and writes ConcurrentBlock as a JSON object through Moshi. fromJson walks the keys, maps
 * each one to an index through options, passes the value to that field's delegate adapter and
 * keeps it in a local. The block is built only after endObject, so the required-field checks run
 * once the whole object has been read. id and title must be present and non-null, while image,
 * content and analytics may be absent or null.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.obnomex.component.layout.model.Bag as Analytics

class ConcurrentBlockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConcurrentBlock>() {
    /**
     * Each name's position is the index fromJson switches on, so reordering or adding names must
     * be matched in the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "image",
            "content",
            "analytics",
        )

    /**
     * One String adapter serves both id and title; the name passed to Moshi here does not bind it
     * to id alone.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    private val imageAdapter: JsonAdapter<Image?> =
        moshi.adapter(
            Image::class.java,
            emptySet(),
            "image",
        )
    private val contentAdapter: JsonAdapter<ConcurrentBlockContent?> =
        moshi.adapter(
            ConcurrentBlockContent::class.java,
            emptySet(),
            "content",
        )
    private val analyticsAdapter: JsonAdapter<Analytics> =
        moshi.adapter(
            Analytics::class.java,
            emptySet(),
            "analytics",
        )

    public override fun fromJson(reader: JsonReader): ConcurrentBlock {
        var id: String? = null
        var title: String? = null
        var image: Image? = null
        var content: ConcurrentBlockContent? = null
        var analytics: Analytics? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null, as in "id": null, fails here with the
                // field name and reader path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                2 -> image = imageAdapter.fromJson(reader)
                3 -> content = contentAdapter.fromJson(reader)
                4 -> analytics = analyticsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would read it as a
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null: {"title":"A"} gets here with id unset
        // and throws missingProperty for id. A repeated key keeps its last value.
        return ConcurrentBlock(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            image = image,
            content = content,
            analytics = analytics,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: ConcurrentBlock?,
    ) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        // Optional fields are written even when null; whether a null value shows up in the output
        // is up to the JsonWriter.
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ConcurrentBlock)"
}
