package json

import app.parser.JsonParser
import fr.m6.m6replay.parser.SimpleJsonReaderFactory

/**
 * Parses this JSON string with the given parser; there are no response headers.
 */
fun <T> String.parseJson(parser: JsonParser<T>): T =
    SimpleJsonReaderFactory.createFromString(this).use { reader -> parser.parse(reader, null) }
