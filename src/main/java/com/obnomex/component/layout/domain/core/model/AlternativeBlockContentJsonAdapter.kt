/*
 * Moshi adapter that converts AlternativeBlockContent to and from a JSON object with
 * selectorTemplateId and concurrentBlocks. fromJson matches keys by their index in options, hands
 * the id to a String adapter and the array to a List<ConcurrentBlock> adapter, and skips unknown
 * keys. Both fields are required: an explicit null throws unexpectedNull at that key, and an
 * absent key throws missingProperty once the object closes.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
class AlternativeBlockContentJsonAdapter(moshi: Moshi) : JsonAdapter<AlternativeBlockContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("selectorTemplateId", "concurrentBlocks")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "selectorTemplateId")
    /**
     * Types.newParameterizedType builds the List<ConcurrentBlock> type at runtime, because a class
     * literal cannot carry the element type; Moshi then resolves the ConcurrentBlock adapter for
     * each element.
     */
    private val listAdapter: JsonAdapter<List<ConcurrentBlock>> = moshi.adapter(Types.newParameterizedType(List::class.java, ConcurrentBlock::class.java), emptySet(), "concurrentBlocks")

    override fun fromJson(reader: JsonReader): AlternativeBlockContent? {
        reader.beginObject()
        var selectorTemplateId: String? = null
        var concurrentBlocks: List<ConcurrentBlock>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> selectorTemplateId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selectorTemplateId", "selectorTemplateId", reader)
                1 -> concurrentBlocks = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("concurrentBlocks", "concurrentBlocks", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty JSON array is accepted and gives an empty list; only an absent or null value
        // fails.
        return AlternativeBlockContent(
            selectorTemplateId = selectorTemplateId ?: throw Util.missingProperty("selectorTemplateId", "selectorTemplateId", reader),
            concurrentBlocks = concurrentBlocks ?: throw Util.missingProperty("concurrentBlocks", "concurrentBlocks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AlternativeBlockContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selectorTemplateId")
        stringAdapter.toJson(writer, value.selectorTemplateId)
        writer.name("concurrentBlocks")
        listAdapter.toJson(writer, value.concurrentBlocks)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length of GeneratedJsonAdapter(AlternativeBlockContent): 21 + 23 +
     * 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AlternativeBlockContent").append(')')
    }
}
