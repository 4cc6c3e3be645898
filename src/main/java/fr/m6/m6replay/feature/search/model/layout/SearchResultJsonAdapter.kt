/*
 * Converts SearchResult to and from a JSON object whose five keys match the property names.
 * fromJson accepts the keys in any order, matching each by its index in options. It decodes hits
 * through a list adapter that hands each element to Moshi's SearchHit adapter, and the four counts
 * through one shared Int adapter. The result is built only once the object ends. toJson writes all
 * five keys in a fixed order.
 */
package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResult>() {
    /**
     * The indexes 0 to 4 that selectName returns follow this key order, and the when branches in
     * fromJson rely on it, so reordering here means renumbering there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("hits", "nbHits", "page", "nbPages", "hitsPerPage")
    private val listOfSearchHitAdapter: JsonAdapter<List<SearchHit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchHit::class.java), emptySet(), "hits")
    /**
     * Created under the name nbHits but reused for all four integer fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "nbHits")

    public override fun fromJson(reader: JsonReader): SearchResult {
        var hits: List<SearchHit>? = null
        var nbHits: Int? = null
        var page: Int? = null
        var nbPages: Int? = null
        var hitsPerPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // If a key repeats, each field keeps its last decoded value; an explicit JSON
                    // null throws immediately instead of counting as absent.
                    hits = this.listOfSearchHitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hits", "hits", reader)
                }

                1 -> {
                    nbHits = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbHits", "nbHits", reader)
                }

                2 -> {
                    page = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                }

                3 -> {
                    nbPages = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbPages", "nbPages", reader)
                }

                4 -> {
                    hitsPerPage = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hitsPerPage", "hitsPerPage", reader)
                }

                -1 -> {
                    // Keys outside options, such as extra payload fields, are skipped together
                    // with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked in declaration order, so when several keys are missing the error
        // names the first. For example, an object holding only page and nbPages reports hits.
        return SearchResult(
            hits ?: throw Util.missingProperty("hits", "hits", reader),
            nbHits ?: throw Util.missingProperty("nbHits", "nbHits", reader),
            page ?: throw Util.missingProperty("page", "page", reader),
            nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
            hitsPerPage ?: throw Util.missingProperty(
                "hitsPerPage",
                "hitsPerPage",
                reader
            )
        )
    }

    public override fun toJson(writer: JsonWriter, value: SearchResult?) {
        // Null values are rejected here; a caller that must write null has to wrap the adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // The output order is always hits, nbHits, page, nbPages, hitsPerPage, whatever order
            // the keys were read in.
            writer.beginObject()
            writer.name("hits")
            this.listOfSearchHitAdapter.toJson(writer, value.hits)
            writer.name("nbHits")
            this.intAdapter.toJson(writer, value.nbHits)
            writer.name("page")
            this.intAdapter.toJson(writer, value.page)
            writer.name("nbPages")
            this.intAdapter.toJson(writer, value.nbPages)
            writer.name("hitsPerPage")
            this.intAdapter.toJson(writer, value.hitsPerPage)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchResult)"
}
