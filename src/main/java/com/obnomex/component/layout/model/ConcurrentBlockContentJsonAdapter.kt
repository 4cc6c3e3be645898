/*
 * Turns a JSON object into ConcurrentBlockContent and back, handing the pagination value to the
 * Moshi adapter for Pagination. fromJson accepts the key in any position and skips unknown keys.
 * It rejects the object if pagination is absent or decodes to null. toJson always writes exactly
 * one pagination key.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConcurrentBlockContentJsonAdapter(moshi: Moshi) : JsonAdapter<ConcurrentBlockContent>() {
    val options: JsonReader.Options = JsonReader.Options.of("pagination")

    val paginationAdapter: JsonAdapter<Pagination> = moshi.adapter<Pagination>(
        Pagination::class.java,
        emptySet(), "pagination"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ConcurrentBlockContent)"

    override fun fromJson(reader: JsonReader): ConcurrentBlockContent {
        var pagination: Pagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "pagination" and -1 for any other name. A repeated pagination
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> pagination = paginationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pagination", "pagination", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with pagination still null means the key never appeared, as with {}, so
        // this throws instead of building the object.
        return ConcurrentBlockContent(
            pagination ?: throw Util.missingProperty("pagination", "pagination", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConcurrentBlockContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }
}
