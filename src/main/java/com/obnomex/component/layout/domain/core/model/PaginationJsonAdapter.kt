/*
 * Maps Pagination to and from a JSON object. fromJson reads the three keys in any order, skips
 * others and requires itemsPerPage and totalItems. It leaves nextPage null when that key is absent
 * or null. toJson writes all three keys in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaginationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pagination>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemsPerPage",
        "nextPage",
        "totalItems",
    )

    /**
     * Shared by itemsPerPage and totalItems, which are both required.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "itemsPerPage",
    )

    /**
     * The boxed Integer type yields an adapter that accepts JSON null, which nextPage needs.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "nextPage",
    )

    override fun fromJson(reader: JsonReader): Pagination {
        var itemsPerPage: Int? = null
        var nextPage: Int? = null
        var totalItems: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so it is skipped together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemsPerPage = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemsPerPage", "itemsPerPage", reader)
                }
                1 -> {
                    // There is no null check here: a JSON null and a missing key both leave
                    // nextPage null.
                    nextPage = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    totalItems = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalItems", "totalItems", reader)
                }
            }
        }
        reader.endObject()

        // A repeated key keeps its last value; only the two required counts can raise
        // Util.missingProperty.
        return Pagination(
            itemsPerPage = itemsPerPage ?: throw Util.missingProperty("itemsPerPage", "itemsPerPage", reader),
            nextPage = nextPage,
            totalItems = totalItems ?: throw Util.missingProperty("totalItems", "totalItems", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Pagination?) {
        if (value_ == null) {
            // Rejects null; use nullSafe() to write null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("itemsPerPage")
        intAdapter.toJson(writer, value_.itemsPerPage)

        writer.name("nextPage")
        nullableIntAdapter.toJson(writer, value_.nextPage)

        writer.name("totalItems")
        intAdapter.toJson(writer, value_.totalItems)
        writer.endObject()
    }

    /**
     * 21 prefix characters, 10 for Pagination and 1 for the parenthesis make the capacity of 32.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Pagination").append(')')
    }
}
