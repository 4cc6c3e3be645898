/*
 * Reads and writes NavigationGroup as a two-key JSON object. fromJson collects type and entries in
 * any order, skips unknown keys and rejects the group if either value is null or absent. toJson
 * always writes both keys. The entries list is decoded by NavigationEntry's adapter, which in turn
 * decodes its own groups through this one.
 */
package com.obnomex.component.layout.data.core.model.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class NavigationGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationGroup>() {
    /**
     * Index 0 is type and index 1 is entries in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "entries")

    private val groupTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val entriesAdapter: JsonAdapter<List<NavigationEntry>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NavigationEntry::class.java),
            emptySet(), "entries")

    override fun fromJson(reader: JsonReader): NavigationGroup {
        var type: String? = null
        var entries: List<NavigationEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws at once. Only a key that never appears
                // reaches the missing-property check after endObject.
                0 -> type = groupTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> entries = entriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries",
                        "entries", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"row"} passes the loop but throws here, because entries is still
        // null.
        return NavigationGroup(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NavigationGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        groupTypeAdapter.toJson(writer, value.type)
        writer.name("entries")
        entriesAdapter.toJson(writer, value.entries)
        writer.endObject()
    }

    /**
     * 37 = 21 for "GeneratedJsonAdapter(" + 15 for "NavigationGroup" + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("NavigationGroup").append(')') }
}
