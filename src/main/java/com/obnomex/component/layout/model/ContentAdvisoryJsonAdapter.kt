/*
 * Reads and writes ContentAdvisory as a JSON object with the keys title, description and pictos.
 * One string adapter serves both text fields, and a Moshi adapter for a List of Icon serves
 * pictos. Every field is optional, so fromJson never throws for a missing or null value; such
 * fields simply stay null.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContentAdvisoryJsonAdapter(moshi: Moshi) : JsonAdapter<ContentAdvisory>() {
    val options: JsonReader.Options = JsonReader.Options.of("title",
            "description", "pictos")

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    val listOfIconAdapter: JsonAdapter<List<Icon?>> = moshi.adapter<List<Icon?>>(Types.newParameterizedType(List::class.java, Icon::class.java),
            emptySet(), "pictos")

    override fun toString(): String = "GeneratedJsonAdapter(ContentAdvisory)"

    override fun fromJson(reader: JsonReader): ContentAdvisory {
        var title: String? = null
        var description: String? = null
        var pictos: List<Icon?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is title, 1 description, 2 pictos, and -1 any unknown name. For an unknown
            // name both the name and its value are skipped, which keeps the reader aligned on the
            // next key.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> pictos = listOfIconAdapter.fromJson(reader)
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
                pictos = pictos
        )
    }

    /**
     * All three keys are always written in the same order, and null fields are passed to their
     * adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value: ContentAdvisory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("pictos")
        listOfIconAdapter.toJson(writer, value.pictos)
        writer.endObject()
    }
}
