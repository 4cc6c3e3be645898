package freemium

import fr.m6.m6replay.parser.SimpleJsonReader
import app.parser.Continuation2
import app.parser.ObjectParser

/**
 * Reads one object and returns its "data" string, skipping every other key.
 */
class DataFieldJsonParser : ObjectParser() {

    override fun parse(reader: SimpleJsonReader, continuation: Continuation2): Any {
        reader.beginObject()

        // Stays "" when "data" is absent or peekString yields null for it.
        var data = ""

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "data" -> data = reader.peekString() ?: continue
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return data
    }
}
