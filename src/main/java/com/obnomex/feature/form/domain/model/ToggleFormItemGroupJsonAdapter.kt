/*
 * Reads and writes ToggleFormItemGroup as a JSON object with the keys headerItem and items, and
 * hands each value to the Moshi adapter for ToggleFormItem or for List<ToggleFormItem>. fromJson
 * accepts the keys in any order, skips unknown keys, and throws if either key is absent or null.
 * toJson always writes both keys, headerItem first.
 */
package com.obnomex.feature.form.domain.model

import com.obnomex.feature.form.domain.model.item.field.ToggleFormItem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ToggleFormItemGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToggleFormItemGroup>() {

    /**
     * selectName returns index 0 for headerItem and 1 for items, which are the branches of the
     * when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("headerItem", "items")

    private val headerItemAdapter: JsonAdapter<ToggleFormItem> =
        moshi.adapter(ToggleFormItem::class.java, emptySet(), "headerItem")

    private val itemsAdapter: JsonAdapter<List<ToggleFormItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ToggleFormItem::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): ToggleFormItemGroup {
        reader.beginObject()

        var headerItem: ToggleFormItem? = null
        var items: List<ToggleFormItem>? = null

        while (reader.hasNext()) {
            // -1 means a key not listed in options; a repeated key overwrites the value read
            // earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped first
                    // and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> headerItem = headerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "headerItem",
                    "headerItem",
                    reader
                )
                1 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
            }
        }
        reader.endObject()
        // The fields are checked only after the whole object is read, so an absent key throws a
        // JsonDataException that names the property.
        return ToggleFormItemGroup(
            headerItem = headerItem ?: throw Util.missingProperty("headerItem", "headerItem", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ToggleFormItemGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("headerItem")
        headerItemAdapter.toJson(writer, value.headerItem)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * Returns a fixed label; the capacity 41 equals the label's length (20 + 1 + 19 + 1).
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ToggleFormItemGroup)") }
}
