/*
 * Converts BodyAddBookmark to and from a JSON object whose one field is programId, using Moshi's
 * streaming reader and writer. Reading matches names against a prebuilt options table, hands the
 * number to Moshi's Long adapter and skips every other field. Writing emits only programId.
 */
package com.obnomex.feature.bookmark.data.remote

import fr.m6.m6replay.feature.bookmark.api.BodyAddBookmark
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
internal class BodyAddBookmarkJsonAdapter(moshi: Moshi) :
    JsonAdapter<BodyAddBookmark>() {
    /**
     * selectName returns 0 for programId and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("programId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "programId")

    public override fun toString(): String = "GeneratedJsonAdapter(BodyAddBookmark)"

    public override fun fromJson(reader: JsonReader): BodyAddBookmark {
        var programId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"programId":42,"extra":true} gives BodyAddBookmark(programId = 42), and
            // the extra field is skipped.
            when (reader.selectName(options)) {
                // An explicit null here fails through Util.unexpectedNull rather than leaving
                // programId unset.
                0 -> programId =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programId",
                        "programId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without programId, such as {}, fails here through Util.missingProperty instead of
        // defaulting to zero.
        return BodyAddBookmark(
            programId = programId ?: throw Util.missingProperty("programId", "programId",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BodyAddBookmark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("programId")
        longAdapter.toJson(writer, value_.programId)
        writer.endObject()
    }
}
