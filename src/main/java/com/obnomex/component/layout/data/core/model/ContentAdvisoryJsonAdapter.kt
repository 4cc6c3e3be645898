/*
 * Converts ContentAdvisory to and from a JSON object with Moshi. Every field is optional, so
 * fromJson never raises a missing or null error of its own: unmatched keys are skipped, and absent
 * keys leave their field null.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

class ContentAdvisoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentAdvisory>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "description",
            "pictos",
        )

    /**
     * A nullable String adapter shared by title and description, so JSON null passes straight
     * through.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )
    /**
     * newParameterizedType builds the List<Icon> type so that Moshi returns a collection adapter
     * that decodes each element as an Icon.
     */
    private val pictosAdapter: JsonAdapter<List<Icon>?> =
        moshi.adapter(
            newParameterizedType(
                List::class.java,
                Icon::class.java,
            ),
            emptySet(),
            "pictos",
        )

    public override fun fromJson(reader: JsonReader): ContentAdvisory {
        var title: String? = null
        var description: String? = null
        var pictos: List<Icon>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> title = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> pictos = pictosAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentAdvisory(
            title = title,
            description = description,
            pictos = pictos,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: ContentAdvisory?,
    ) {
        // Only a null advisory is rejected; null fields inside it are handed to the delegate
        // adapters.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("pictos")
        pictosAdapter.toJson(writer, value_.pictos)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ContentAdvisory)"
}
