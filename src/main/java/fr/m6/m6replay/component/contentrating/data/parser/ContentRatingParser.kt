/*
 * Reads one content rating object from a pull reader, copying the id, code, label, age and
 * sort_index fields into a ContentRatingImpl and skipping any other key. The header-aware override
 * only delegates to the plain overload, which ContentRatingsParser calls once per array element.
 */
package fr.m6.m6replay.component.contentrating.data.parser

import fr.m6.m6replay.model.replay.rating.ContentRating
import fr.m6.m6replay.model.replay.rating.ContentRatingImpl
import fr.m6.m6replay.parser.AbstractJsonPullParser
import app.parser.ResponseHeaders
import fr.m6.m6replay.parser.SimpleJsonReader

object ContentRatingParser : AbstractJsonPullParser<ContentRating>() {

    override fun parse(reader: SimpleJsonReader, response: ResponseHeaders?): ContentRating? {
        return parse(reader)
    }

    fun parse(reader: SimpleJsonReader): ContentRating? {
        var contentRating: ContentRating? = null

        // When optBeginObject reports no object, no rating is built and null is returned.
        if (reader.optBeginObject()) {
            contentRating = ContentRatingImpl()

            while (reader.hasNext()) {
                val name = reader.nextName()

                when (name) {
                    "id" -> {
                        contentRating.systemId = reader.nextIntOrDefault(0)
                    }
                    "code" -> {
                        contentRating.code = reader.nextStringOrDefault("")
                    }
                    "label" -> {
                        contentRating.label = reader.nextStringOrDefault("")
                    }
                    "age" -> {
                        contentRating.index = reader.nextIntOrDefault(0)
                    }
                    "sort_index" -> {
                        contentRating.sortOrder = reader.nextIntOrDefault(0)
                    }
                    else -> {
                        // Unknown keys are skipped so that extra fields in the payload do not
                        // break the read loop.
                        reader.skipValue()
                    }
                }
            }

            // Closing the object leaves the reader positioned on the next array element for
            // ContentRatingsParser.
            reader.endObject()
        }

        return contentRating
    }

}
