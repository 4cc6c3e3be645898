/*
 * Parses a JSON array of content ratings into a list, delegating each element to
 * ContentRatingParser and dropping any element it returns null for; an empty array gives an empty
 * list.
 */
package fr.m6.m6replay.component.contentrating.data.parser

import fr.m6.m6replay.model.replay.rating.ContentRating
import fr.m6.m6replay.parser.AbstractJsonPullParser
import app.parser.ResponseHeaders
import fr.m6.m6replay.parser.SimpleJsonReader

import java.util.ArrayList

class ContentRatingsParser : AbstractJsonPullParser<List<ContentRating>>() {

    override fun parse(reader: SimpleJsonReader, response: ResponseHeaders?): List<ContentRating> {
        val list = ArrayList<ContentRating>()

        reader.beginArray()

        while (reader.hasNext()) {
            ContentRatingParser.parse(reader)?.let {
                list.add(it)
            }
        }

        reader.endArray()

        return list
    }

}
