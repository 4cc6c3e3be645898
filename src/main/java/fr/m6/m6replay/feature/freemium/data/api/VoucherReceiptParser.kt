/*
 * Reads one JSON object and returns the string under its top-level "data" key, skipping every
 * other field's value.
 */
package fr.m6.m6replay.feature.freemium.data.api

import fr.m6.m6replay.parser.AbstractJsonPullParser
import app.parser.ResponseHeaders
import fr.m6.m6replay.parser.MoshiSimpleJsonReader
import fr.m6.m6replay.parser.SimpleJsonReader

class VoucherReceiptParser : AbstractJsonPullParser<String>() {

    override fun parse(reader: SimpleJsonReader, response: ResponseHeaders?): String {
        // The cast exposes the Moshi reader for beginObject, skipValue and endObject; any other
        // SimpleJsonReader fails with ClassCastException.
        val jsonReader = (reader as MoshiSimpleJsonReader).reader
        // Stays empty when "data" is absent or optString yields null; with repeated "data" keys,
        // the last non-null value wins.
        var result = ""

        jsonReader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "data" -> reader.optString()?.let { result = it }
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        return result
    }
}
