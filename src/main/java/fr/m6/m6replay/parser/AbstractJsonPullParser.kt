package fr.m6.m6replay.parser

import com.squareup.moshi.JsonReader
import okio.BufferedSource

abstract class AbstractJsonPullParser<T> : Parser<T>, JsonPullParser<T> {
    override fun parse(responseBody: BufferedSource, httpResponse: HttpResponse): T {
        // use closes the wrapper after parsing, even when parse throws.
        return MoshiSimpleJsonReader(JsonReader.of(responseBody)).use {
            parse(it, httpResponse)
        }
    }
}
