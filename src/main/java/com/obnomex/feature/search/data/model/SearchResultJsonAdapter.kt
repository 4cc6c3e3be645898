/*
 * Converts SearchResult to and from a JSON object with five keys. fromJson gathers each known key
 * into a nullable local, skips unknown keys, and builds the result only after the object closes.
 * Every field is required and may not be JSON null. The hits list goes through a List<SearchHit>
 * adapter from Moshi, while one shared Int adapter serves all four numeric fields. toJson writes
 * the keys in a fixed order and refuses a null value.
 */
package com.obnomex.feature.search.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResult>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order. Adding or reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hits", "nbHits", "page",
        "nbPages", "hitsPerPage")

    private val hitsAdapter: JsonAdapter<List<SearchHit>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        SearchHit::class.java), emptySet(), "hits")

    /**
     * This one adapter is reused for nbHits, page, nbPages and hitsPerPage.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "nbHits")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SearchResult").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResult {
        var hits: List<SearchHit>? = null
        var nbHits: Int? = null
        var page: Int? = null
        var nbPages: Int? = null
        var hitsPerPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hits = hitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hits", "hits",
                            reader)
                }
                // Each numeric key goes through the shared Int adapter, so a number that is not a
                // valid Int fails there, before the null check runs.
                1 -> nbHits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbHits",
                            "nbHits", reader)
                2 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                            reader)
                3 -> nbPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbPages",
                            "nbPages", reader)
                4 -> hitsPerPage = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hitsPerPage", "hitsPerPage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty for the first
        // absent field in this order. For example, a body lacking both page and nbPages reports
        // page.
        return SearchResult(
            hits = hits ?: throw Util.missingProperty("hits", "hits", reader),
            nbHits = nbHits ?: throw Util.missingProperty("nbHits", "nbHits", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            nbPages = nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
            hitsPerPage = hitsPerPage ?: throw Util.missingProperty("hitsPerPage", "hitsPerPage",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hits")
        hitsAdapter.toJson(writer, value.hits)
        writer.name("nbHits")
        intAdapter.toJson(writer, value.nbHits)
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("nbPages")
        intAdapter.toJson(writer, value.nbPages)
        writer.name("hitsPerPage")
        intAdapter.toJson(writer, value.hitsPerPage)
        writer.endObject()
    }
}
