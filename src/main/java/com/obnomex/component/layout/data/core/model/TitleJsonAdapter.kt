/*
 * Converts a Title to and from a JSON object with the keys long and short. fromJson rejects a key
 * whose value comes back null while the object is being read. It rejects a key that is missing
 * only after the object has closed. Unknown keys are skipped.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Title>() {
    private val options = JsonReader.Options.of(
        "long",
        "short"
    )

    /**
     * A single String adapter serves both keys; the long in its last argument is only the name it
     * was requested under.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "long"
    )

    override fun fromJson(reader: JsonReader): Title {
        var longTitle: String? = null
        var shortTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key whose value reads as null fails here with unexpectedNull, naming
                // that key.
                0 -> longTitle =
                    stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "long",
                        "long",
                        reader
                    )
                1 -> shortTitle =
                    stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "short",
                        "short",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only now; for example, {"long":"A"} gets through the loop, then fails
        // at short with missingProperty.
        return Title(
            long = longTitle ?: throw Util.missingProperty(
                "long",
                "long",
                reader
            ),
            short = shortTitle ?: throw Util.missingProperty(
                "short",
                "short",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Title?) {
        if (value == null) {
            // Writing a null Title throws; callers must wrap this adapter in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("long")
        stringAdapter.toJson(writer, value.long)
        writer.name("short")
        stringAdapter.toJson(writer, value.short)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Title)"
    }
}
