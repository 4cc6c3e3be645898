/*
 * Reads a JSON response and returns the string value of its "token" field, skipping every other
 * field; if optBeginObject reports no object, or the object ends without that field, parsing fails
 * with an IOException.
 */
package fr.m6.m6replay.feature.drm.parser

import fr.m6.m6replay.parser.AbstractJsonPullParser
import app.parser.ResponseHeaders
import fr.m6.m6replay.parser.SimpleJsonReader

import java.io.IOException

class UpfrontTokenParser : AbstractJsonPullParser<String>() {
    override fun parse(reader: SimpleJsonReader, response: ResponseHeaders?): String {
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    JsonFields.TOKEN -> {
                        // Returns on the first token field found, so the object is left unclosed
                        // and any later fields stay unread.
                        return reader.nextString()
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }

            reader.endObject()
        }

        throw IOException("Token not found")
    }

    private interface JsonFields {
        companion object {
            const val TOKEN = "token"
        }
    }
}
