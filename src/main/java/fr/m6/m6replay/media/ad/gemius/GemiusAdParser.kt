/*
 * Meets the JSON pull-parser contract for Gemius responses but returns null without reading from
 * the reader.
 */
package fr.m6.m6replay.media.ad.gemius

import fr.m6.m6replay.parser.AbstractJsonPullParser
import app.parser.ResponseHeaders
import fr.m6.m6replay.parser.SimpleJsonReader

class GemiusAdParser : AbstractJsonPullParser<Any?>() {
    override fun parse(reader: SimpleJsonReader, response: ResponseHeaders): Any? {
        return null
    }
}
