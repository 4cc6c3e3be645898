/*
 * Reads one JSON object and returns, as Any, the string under its "data" key, skipping every other
 * value.
 */
package freemium

import fr.m6.m6replay.parser.SimpleJsonReader
import app.parser.ResponseHeaders
import app.parser.ObjectParser

class DataFieldJsonParser : ObjectParser<Any>() {

    override fun parse(reader: SimpleJsonReader, continuation: ResponseHeaders): Any {
        reader.beginObject()

        // Stays "" when "data" is absent or optString yields null for it.
        var data = ""

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "data" -> data = reader.optString() ?: continue
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // If "data" appears more than once, the last non-null value wins.
        return data
    }
}
