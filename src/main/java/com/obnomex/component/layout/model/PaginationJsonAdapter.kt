package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * itemsPerPage and totalItems are required and non-null. nextPage may be absent or null.
 */
class PaginationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pagination>() {

    /**
     * The order here fixes the index that selectName returns, so it must match the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("itemsPerPage", "nextPage", "totalItems")

    /**
     * Shared by itemsPerPage and totalItems, since both are plain Int.
     */
    private val itemsPerPageAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "itemsPerPage")

    /**
     * Uses the boxed Integer type so that a JSON null can come back as null instead of failing as
     * a primitive.
     */
    private val nextPageAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "nextPage")

    override fun fromJson(reader: JsonReader): Pagination {
        var itemsPerPage: Int? = null
        var nextPage: Int? = null
        var totalItems: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> itemsPerPage = itemsPerPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemsPerPage",
                    "itemsPerPage",
                    reader
                )
                // There is no null check here, so an explicit null and a missing key both leave
                // nextPage null.
                1 -> nextPage = nextPageAdapter.fromJson(reader)
                2 -> totalItems = itemsPerPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalItems",
                    "totalItems",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the reader falls out of step with the
                    // object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required keys are reported only after the whole object has been read.
        @Suppress("UNCHECKED_CAST")
        return Pagination(
            itemsPerPage ?: throw Util.missingProperty("itemsPerPage", "itemsPerPage", reader),
            nextPage,
            totalItems ?: throw Util.missingProperty("totalItems", "totalItems", reader)
        )
    }

    /**
     * Null is rejected. Callers that need to write null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Pagination?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("itemsPerPage")
        itemsPerPageAdapter.toJson(writer, value.itemsPerPage)
        writer.name("nextPage")
        nextPageAdapter.toJson(writer, value.nextPage)
        writer.name("totalItems")
        itemsPerPageAdapter.toJson(writer, value.totalItems)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Pagination)"
}
