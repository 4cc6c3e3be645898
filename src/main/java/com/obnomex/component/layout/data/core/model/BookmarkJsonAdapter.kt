/*
 * Converts Bookmark to and from JSON through Moshi's streaming reader and writer, using delegate
 * adapters built once from the given Moshi. fromJson collects the four keys into nullable locals
 * and constructs the Bookmark after the object closes. toJson writes the same keys back in
 * declaration order.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.model.Bag as Analytics

class BookmarkJsonAdapter(moshi: Moshi) : JsonAdapter<Bookmark>() {
    /**
     * The branch numbers in fromJson are positions in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "state",
        "analytics")

    /**
     * Reused for both id and type.
     */
    private val stringAdapter: JsonAdapter<String>
        = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean>
        = moshi.adapter(Boolean::class.java, emptySet(), "state")
    private val nullableAnalyticsAdapter: JsonAdapter<Analytics?>
        = moshi.adapter(Analytics::class.java, emptySet(), "analytics")

    /**
     * id, type and state are required: a JSON null throws unexpectedNull while reading, and an
     * absent key throws missingProperty at construction. analytics may be null or missing, unknown
     * keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Bookmark {
        var id: String? = null
        var type: String? = null
        var state: Boolean? = null
        var analytics: Analytics? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                2 -> state = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                    "state", reader)
                3 -> analytics = nullableAnalyticsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Bookmark(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            analytics = analytics
        )
    }

    override fun toJson(writer: JsonWriter, value: Bookmark?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("state")
        booleanAdapter.toJson(writer, value.state)
        writer.name("analytics")
        nullableAnalyticsAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 is the length of the result: 21 characters for GeneratedJsonAdapter(, 8 for Bookmark
        // and 1 for the parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("Bookmark")
            append(')')
        }
    }
}
