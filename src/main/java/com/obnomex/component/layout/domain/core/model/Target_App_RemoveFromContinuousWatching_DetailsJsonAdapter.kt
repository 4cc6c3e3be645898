/*
 * Converts Target.App.RemoveFromContinuousWatching.Details to and from a JSON object with a
 * required id and an optional title. fromJson fills nullable locals in any key order and skips
 * other keys. It checks id only after endObject. toJson writes id, then title.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Target_App_RemoveFromContinuousWatching_DetailsJsonAdapter(moshi: Moshi) :
        JsonAdapter<Target.App.RemoveFromContinuousWatching.Details>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val titleAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "title")

    override
    /**
     * title stays null whether it was sent as null or left out; only a null or absent id throws.
     */
    fun fromJson(reader: JsonReader): Target.App.RemoveFromContinuousWatching.Details {
        var id: String? = null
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
            }
        }
        reader.endObject()
        return Target.App.RemoveFromContinuousWatching.Details(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title
        )
    }

    /**
     * A null title is passed on to titleAdapter, so whether the key appears in the output depends
     * on how the writer handles nulls.
     */
    override fun toJson(writer: JsonWriter, value_: Target.App.RemoveFromContinuousWatching.Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 69 is 21 + 47 + 1.
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("Target.App.RemoveFromContinuousWatching.Details")
                .append(')')
    }
}
