/*
 * Converts a ProgramContent to and from a JSON object with Moshi. fromJson reads the object once
 * and matches each name to an index in options. It hands each value to one of four adapters built
 * in the constructor and keeps the results in nullable locals until the object closes. toJson
 * writes six names in a fixed order, and the property icons uses the JSON name "pictos" both ways.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ProgramContentJsonAdapter(moshi: Moshi): JsonAdapter<ProgramContent>() {
    /**
     * The order of these names sets the indices that selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "extraTitle",
        "description", "image", "pictos")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "extraTitle")
    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter<Image?>(Image::class.java,
        emptySet(), "image")
    private val iconsListAdapter: JsonAdapter<List<Icon>> =
        moshi.adapter<List<Icon>>(Types.newParameterizedType(List::class.java, Icon::class.java),
            emptySet(), "icons")
    /**
     * The capacity 36 is the exact result length: 21 characters of prefix, 14 of type name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ProgramContent").append(')')
    }
    override fun fromJson(reader: JsonReader): ProgramContent {
        var localId: String? = null
        var localTitle: String? = null
        var localExtraTitle: String? = null
        var localDescription: String? = null
        var localImage: Image? = null
        var localIcons: List<Icon>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name gives -1, and both it and its whole value, nested content
                    // included, are skipped so reading stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required field fails here at once, while a missing key is
                // caught only after the loop. A repeated key keeps its last value.
                0 -> localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> localTitle = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                // For extraTitle and image, an explicit null and an absent key both end as null.
                2 -> localExtraTitle = nullableStringAdapter.fromJson(reader)
                3 -> localDescription = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                4 -> localImage = imageAdapter.fromJson(reader)
                5 -> localIcons = iconsListAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("icons", "pictos", reader)
            }
        }
        reader.endObject()
        // Required values still null were never present, so the first one missing, checked in the
        // order id, title, description, icons, raises the error.
        return ProgramContent(
            id = localId ?: throw Util.missingProperty("id", "id", reader),
            title = localTitle ?: throw Util.missingProperty("title", "title", reader),
            extraTitle = localExtraTitle,
            description = localDescription ?: throw Util.missingProperty("description",
                "description", reader),
            image = localImage,
            icons = localIcons ?: throw Util.missingProperty("icons", "pictos", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, and nullSafe wraps the adapter for that.
     */
    override fun toJson(writer: JsonWriter, value: ProgramContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("pictos")
        iconsListAdapter.toJson(writer, value.icons)
        writer.endObject()
    }
}
