package fr.m6.m6replay.media.ad.gemius

import fr.m6.m6replay.parser.AbstractJsonPullParser
import fr.m6.m6replay.parser.HttpResponse
import fr.m6.m6replay.parser.SimpleJsonReader

class GemiusAdParser : AbstractJsonPullParser() {
    override fun parse(reader: SimpleJsonReader, response: HttpResponse): Any? {
        return null
    }
}
