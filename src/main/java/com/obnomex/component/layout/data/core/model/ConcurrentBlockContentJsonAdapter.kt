/*
 * Converts ConcurrentBlockContent to and from a JSON object with a single "pagination" key,
 * handing the value to the ItemPagination adapter from Moshi. A null pagination fails at once, a
 * missing one fails after the object closes, and all other keys are skipped.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConcurrentBlockContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConcurrentBlockContent>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("pagination")

    private val paginationAdapter: JsonAdapter<ItemPagination> =
        moshi.adapter(ItemPagination::class.java, emptySet(), "pagination")

    /**
     * A JSON null here fails at beginObject; wrap the adapter with nullSafe() for nullable use.
     */
    override fun fromJson(reader: JsonReader): ConcurrentBlockContent {
        reader.beginObject()
        var pagination: ItemPagination? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    pagination =
                        paginationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pagination", "pagination", reader)

                -1 -> {
                    // Both the unknown name and its value are skipped so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConcurrentBlockContent(
            pagination = pagination
                ?: throw Util.missingProperty("pagination", "pagination", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ConcurrentBlockContent?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }

    /**
     * Capacity 44 is the length of the appended text: 20 + 1 + 22 + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(ConcurrentBlockContent)")
    }
}
