/*
 * Converts NavigationGroup to and from JSON with Moshi, reading the "type" and "entries" keys in
 * any order and rejecting objects where either is null or absent. Entries are delegated to a list
 * adapter of NavigationEntry, which in turn parses nested groups through this adapter.
 */
package com.obnomex.component.layout.model.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NavigationGroupJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationGroup>() {
    /**
     * Position in this list is the case number used in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "entries")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val entriesAdapter: JsonAdapter<List<NavigationEntry>> = moshi.adapter(Types.newParameterizedType(List::class.java, NavigationEntry::class.java), emptySet(), "entries")

    override fun fromJson(reader: JsonReader): NavigationGroup {
        var type: String? = null
        var entries: List<NavigationEntry>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for unknown keys, which are skipped along with their values. A
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    entries = entriesAdapter.fromJson(reader)
                    if (entries == null) {
                        throw Util.unexpectedNull("entries", "entries", reader)
                    }
                }
            }
        }
        reader.endObject()

        // An explicit null fails inside the loop, but a missing key is only detected here, after
        // the whole object has been consumed.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (entries == null) {
            throw Util.missingProperty("entries", "entries", reader)
        }

        return NavigationGroup(type, entries)
    }

    override fun toJson(writer: JsonWriter, value: NavigationGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("entries")
        entriesAdapter.toJson(writer, value.entries)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationGroup)"
}
