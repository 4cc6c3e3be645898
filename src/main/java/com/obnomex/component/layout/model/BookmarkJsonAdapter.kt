/*
 * Converts Bookmark to and from JSON. fromJson accepts the four names in any order and skips all
 * others. id, type and state must be present and non-null, while analytics may be null or missing.
 * toJson writes id, type, state and analytics in that order.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Bookmark>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "type",
    "state",
    "analytics")

    /**
     * Shared by both id and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaPrimitiveType is never null for Boolean, so this !! cannot throw.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "state")

    private val bagAdapter: JsonAdapter<Bag> =
        moshi.adapter(Bag::class.java, emptySet(), "analytics")

    override fun fromJson(reader: JsonReader): Bookmark {
        var id: String? = null
        var type: String? = null
        // state is held as Boolean? so that an absent key can be told apart from false.
        var state: Boolean? = null
        var analytics: Bag? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> state = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                3 -> analytics = bagAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws with its name; for example, an object with id and type but no state
        // fails here.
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
        bagAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Bookmark)"
}
