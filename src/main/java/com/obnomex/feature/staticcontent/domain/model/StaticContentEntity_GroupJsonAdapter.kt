/*
 * Reads and writes a StaticContentEntity$Group, a JSON object whose content array holds further
 * StaticContentEntity items. fromJson gathers type, id, title, arrangement and content in any
 * order and skips unknown keys. Once the object closes, it requires every field except title.
 * Decoding the children goes through the list adapter, so nested groups recurse through Moshi's
 * StaticContentEntity adapter. toJson writes the five keys in a fixed order.
 */
package com.obnomex.feature.staticcontent.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class StaticContentEntity_GroupJsonAdapter(moshi: Moshi) : JsonAdapter<`StaticContentEntity$Group`>() {

    /**
     * The positions map to the when branches below: 0 type, 1 id, 2 title, 3 arrangement, 4
     * content.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "title", "arrangement", "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val dispositionAdapter: JsonAdapter<StaticContentDisposition> = moshi.adapter(StaticContentDisposition::class.java, emptySet(), "arrangement")
    /**
     * Builds the type List<StaticContentEntity>, so each element is decoded by whatever adapter
     * this Moshi instance returns for StaticContentEntity.
     */
    private val listAdapter: JsonAdapter<List<StaticContentEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, StaticContentEntity::class.java), emptySet(), "content")

    override fun fromJson(reader: JsonReader): `StaticContentEntity$Group` {
        var type: String? = null
        var id: String? = null
        var title: String? = null
        var arrangement: StaticContentDisposition? = null
        var content: List<StaticContentEntity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> {
                    // The enum adapter handles the arrangement string; a JSON null here throws
                    // instead of leaving arrangement unset.
                    arrangement = dispositionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrangement", "arrangement", reader)
                }
                4 -> {
                    // An empty array is accepted and gives an empty list; only null or a missing
                    // key fails.
                    content = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        type ?: throw Util.missingProperty("type", "type", reader)
        id ?: throw Util.missingProperty("id", "id", reader)
        arrangement ?: throw Util.missingProperty("arrangement", "arrangement", reader)
        // The checks run in field order, so an object missing both id and content reports id
        // first.
        content ?: throw Util.missingProperty("content", "content", reader)

        return `StaticContentEntity$Group`(type, id, title, arrangement, content)
    }

    override fun toJson(writer: JsonWriter, group: `StaticContentEntity$Group`?) {
        // Null groups are rejected unless the adapter is wrapped with nullSafe().
        group ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, group.type)
        writer.name("id")
        stringAdapter.toJson(writer, group.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, group.title)
        writer.name("arrangement")
        dispositionAdapter.toJson(writer, group.arrangement)
        writer.name("content")
        // Children are written through the same list adapter, so each element is written by the
        // StaticContentEntity adapter.
        listAdapter.toJson(writer, group.content)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(StaticContentEntity.Group)") }
}
