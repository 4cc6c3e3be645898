/*
 * Converts NavigationGroup to and from a JSON object with a type string and an entries list, using
 * Moshi adapters fetched once at construction. Reading collects both keys in any order, skips
 * unknown ones and builds the group after the object closes; writing emits type and then entries.
 */
package com.obnomex.component.layout.domain.core.model.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NavigationGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NavigationGroup?>() {
    /**
     * Index 0 is "type" and index 1 is "entries", which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "entries")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The parameterized type keeps NavigationEntry as the element type of the list.
     */
    private val entriesAdapter: JsonAdapter<List<NavigationEntry>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NavigationEntry::class.java),
            emptySet(),
            "entries",
        )

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("NavigationGroup").append(')')
        }

    override fun fromJson(reader: JsonReader): NavigationGroup? {
        var type: String? = null
        var entries: List<NavigationEntry>? = null

        reader.beginObject()
        nameLoop@
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue@nameLoop
                }
                // A JSON null for either key throws unexpectedNull immediately, while a key that
                // never appears throws missingProperty after endObject; for example, {"type":"x"}
                // fails on entries.
                0 -> type =
                    typeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                1 -> entries = entriesAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "entries",
                    "entries",
                    reader,
                )
            }
        }
        reader.endObject()

        // Both fields are required, so a returned group always has a type and an entries list,
        // though that list may be empty.
        return NavigationGroup(
            type = type ?: throw missingProperty("type", "type", reader),
            entries = entries ?: throw missingProperty("entries", "entries", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NavigationGroup?,
    ) {
        val valueNonNull = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, valueNonNull.type)
        writer.name("entries")
        entriesAdapter.toJson(writer, valueNonNull.entries)
        writer.endObject()
    }
}
