/*
 * Converts RecentSearch to and from a JSON object with the keys id, code, title and
 * imageIdentifier. Reading matches each key against a prebuilt options table, and the index it
 * returns picks which field to fill; unknown keys are skipped. id must be present and non-null,
 * while the three strings may be null or absent. Writing emits all four keys in a fixed order.
 */
package fr.m6.m6replay.feature.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RecentSearchJsonAdapter(moshi: Moshi) : JsonAdapter<RecentSearch>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so
     * reordering them means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "title", "imageIdentifier")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
            Long::class.javaPrimitiveType,
            emptySet(),
            "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "code"
    )

    override fun fromJson(reader: JsonReader): RecentSearch {
        // Kept nullable so that a missing id can be told apart from a real value after the loop.
        var id: Long? = null
        var code: String? = null
        var title: String? = null
        var imageIdentifier: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id === null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> code = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> imageIdentifier = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails when the object had no id key at all; the other fields simply stay null.
        return RecentSearch(id ?: throw Util.missingProperty("id", "id", reader), code, title, imageIdentifier)
    }

    override fun toJson(writer: JsonWriter, value_: RecentSearch?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("imageIdentifier")
        stringAdapter.toJson(writer, value_.imageIdentifier)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("RecentSearch").append(')')
        }
    }
}
