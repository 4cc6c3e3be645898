/*
 * Lets subclasses parse a raw response body through a SimpleJsonReader. The body is wrapped in a
 * Moshi JsonReader, passed to the reader-based parse, and closed by use afterwards, even when
 * parsing throws.
 */
package fr.m6.m6replay.parser

import app.parser.JsonParser
import app.parser.ResponseHeaders
import app.parser.ResponseParser

import com.squareup.moshi.JsonReader
import okio.BufferedSource

abstract class AbstractJsonPullParser<T> : ResponseParser<T>, JsonParser<T> {
    override fun parse(responseBody: BufferedSource, httpResponse: ResponseHeaders): T {
        return MoshiSimpleJsonReader(JsonReader.of(responseBody)).use {
            parse(it, httpResponse)
        }
    }
}
