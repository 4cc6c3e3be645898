/*
 * Converts InterestType to and from a JSON object with the keys code, id, label and sort_index.
 * fromJson reads the object key by key into nullable locals and skips unknown keys. It builds the
 * result only after the closing brace, so an absent key or an explicit null fails with an error
 * naming both the property and the JSON key. toJson writes the four keys in a fixed order and
 * refuses a null value.
 */
package com.obnomex.shared.common.feature.interests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterestTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterestType>() {

    /**
     * selectName returns the index of a name in this list, so the order must match the when
     * branches below: code 0, id 1, label 2, sort_index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "id", "label", "sort_index")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * Uses the primitive int class, so a JSON number is read as a non-null Int; this one adapter
     * serves both id and sort_index.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    override fun fromJson(reader: JsonReader): InterestType {
        var code: String? = null
        var id: Int? = null
        var label: String? = null
        var sortIndex: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                3 -> sortIndex =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortIndex", "sort_index", reader)

                -1 -> {
                    // -1 means the key is not in options; both the name and its value must be
                    // skipped so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after the whole object is read: for {"id": 1}, the error
        // reports code, the first field checked.
        return InterestType(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            sortIndex = sortIndex ?: throw Util.missingProperty("sortIndex", "sort_index", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InterestType?) {
        // Callers that need to write a nullable InterestType must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("sort_index")
        intAdapter.toJson(writer, value.sortIndex)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterestType)"
}
