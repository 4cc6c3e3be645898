/*
 * Reads and writes a StaticContentEntity$Block as a JSON object with keys type, id, title and md.
 * fromJson stores each key in a nullable local as it is met, in any order. After endObject it
 * checks that the required keys were seen and builds the block. toJson writes the four keys in a
 * fixed order. Both directions reuse sub-adapters taken from the Moshi instance at construction.
 */
package com.obnomex.feature.staticcontent.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StaticContentEntity_BlockJsonAdapter(moshi: Moshi) : JsonAdapter<`StaticContentEntity$Block`>() {

    /**
     * The index order here drives the when branches in fromJson: 0 type, 1 id, 2 title, 3 md.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "title", "md")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): `StaticContentEntity$Block` {
        var type: String? = null
        var id: String? = null
        var title: String? = null
        var md: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails at once; a repeated key
                    // overwrites the earlier value.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                // title accepts null, so an object without a title key yields title = null, the
                // same as "title": null.
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> {
                    md = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mdUrl", "md", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing required key is reported only here, after the whole object has been read;
        // title needs no check.
        type ?: throw Util.missingProperty("type", "type", reader)
        id ?: throw Util.missingProperty("id", "id", reader)
        md ?: throw Util.missingProperty("mdUrl", "md", reader)

        return `StaticContentEntity$Block`(type, id, title, md)
    }

    override fun toJson(writer: JsonWriter, block: `StaticContentEntity$Block`?) {
        // A null block is rejected; callers that need null support must wrap this adapter with
        // nullSafe().
        block ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, block.type)
        writer.name("id")
        stringAdapter.toJson(writer, block.id)
        writer.name("title")
        // Whether a null title appears in the output depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, block.title)
        writer.name("md")
        stringAdapter.toJson(writer, block.mdUrl)
        writer.endObject()
    }

    /**
     * The capacity of 47 equals the length of the fixed text.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(StaticContentEntity.Block)") }
}
