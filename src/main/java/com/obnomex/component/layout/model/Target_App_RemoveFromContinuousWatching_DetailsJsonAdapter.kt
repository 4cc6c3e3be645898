package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * id is required and non-null. title may be missing or null.
 */
class Target_App_RemoveFromContinuousWatching_DetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Target.App.RemoveFromContinuousWatching.Details>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This is the same String type as id, but typed nullable so that a JSON null title is kept as
     * null.
     */
    private val titleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Target.App.RemoveFromContinuousWatching.Details {
        var id: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id throws here, while a missing id is reported after the object
                // ends.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                // There is no null check here, so an explicit null and a missing key both leave
                // title null.
                1 -> title = titleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next hasNext would land on it instead
                    // of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing id is reported only after the whole object has been read.
        @Suppress("UNCHECKED_CAST")
        return Target.App.RemoveFromContinuousWatching.Details(
            id ?: throw Util.missingProperty("id", "id", reader),
            title
        )
    }

    /**
     * Null is rejected. Callers that need to write null wrap this adapter with nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value: Target.App.RemoveFromContinuousWatching.Details?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Target.App.RemoveFromContinuousWatching.Details)"
}
