/*
 * Converts DownloadError to and from a one-key JSON object with Moshi. fromJson skips every key
 * except errorCode, and it fails in two distinct ways: an explicit null throws at once, and an
 * absent key throws after the object is closed.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DownloadErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadError>() {
    /**
     * With a single name, selectName returns 0 for errorCode and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "errorCode",
        )

    public override fun fromJson(reader: JsonReader): DownloadError {
        var errorCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"errorCode": null} ends here with an unexpectedNull error that carries the
                // reader path.
                0 -> errorCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "errorCode",
                    "errorCode",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} or {"other": 1} leaves errorCode null, so missingProperty is thrown.
        return DownloadError(errorCode = errorCode ?: throw missingProperty(
            "errorCode",
            "errorCode",
            reader,
        ))
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: DownloadError?,
    ) {
        // A null DownloadError is refused; callers wrap the adapter in nullSafe() to allow it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(DownloadError)"
}
