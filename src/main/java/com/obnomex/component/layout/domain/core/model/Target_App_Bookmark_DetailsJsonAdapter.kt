/*
 * Converts Target.App.Bookmark.Details to and from JSON, where the Boolean property isBookmarked
 * is carried under the key state and title is the only optional field. Parsing collects each key
 * into a nullable local. It then builds the details after endObject, throwing for a required key
 * that is null or missing. One String adapter handles both id and type.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Target_App_Bookmark_DetailsJsonAdapter(moshi: Moshi) :
        JsonAdapter<Target.App.Bookmark.Details>() {
    /**
     * The branch indexes follow this list: 0 is id, 1 is title, 2 is type and 3 is state.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type",
            "state")

    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val titleAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * The name isBookmarked only labels errors; the JSON key comes from options.
     */
    private val isBookmarkedAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isBookmarked")

    override fun fromJson(reader: JsonReader): Target.App.Bookmark.Details {
        var id: String? = null
        var type: String? = null
        var isBookmarked: Boolean? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = titleAdapter.fromJson(reader)
                2 -> type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                // A JSON null for state throws with both names, isBookmarked and state, so the
                // message links the property to its key.
                3 -> isBookmarked = isBookmarkedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBookmarked", "state", reader)
            }
        }
        reader.endObject()
        // The required values are checked in the order id, type, state, so an object lacking all
        // three reports id first.
        return Target.App.Bookmark.Details(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                isBookmarked = isBookmarked ?: throw Util.missingProperty("isBookmarked", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.App.Bookmark.Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("type")
        idAdapter.toJson(writer, value_.type)
        // Written under state so that fromJson can read the output back.
        writer.name("state")
        isBookmarkedAdapter.toJson(writer, value_.isBookmarked)
        writer.endObject()
    }

    /**
     * 49 is 21 + 27 + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("Target.App.Bookmark.Details").append(')')
    }
}
