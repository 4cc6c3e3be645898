/*
 * Converts RemoteAssetConfig to and from JSON with Moshi: fromJson walks the object once, matching
 * keys against options by index and handing each value to a String or boxed Int adapter, and
 * toJson writes both keys back in a fixed order.
 */
package com.obnomex.feature.player.data.asset.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RemoteAssetConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteAssetConfig>() {
    /**
     * Order matters: selectName returns 0 for type and 1 for sortIndex, matching the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "sortIndex")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "assetType")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sortIndex")

    override fun fromJson(reader: JsonReader): RemoteAssetConfig {
        var assetType: String? = null
        var sortIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value; an absent key leaves
            // its field null.
            when (reader.selectName(options)) {
                0 -> assetType = stringAdapter.fromJson(reader)
                1 -> sortIndex = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteAssetConfig(
            assetType = assetType,
            sortIndex = sortIndex,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteAssetConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.assetType)
        writer.name("sortIndex")
        nullableIntAdapter.toJson(writer, value_.sortIndex)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RemoteAssetConfig").append(')')
    }
}
