/*
 * Reads a JSON array of strings into cast content types, mapping four known names, keeping order
 * and duplicates. A value that is not an array yields an empty list.
 */
package app.cast

import app.parser.ResponseHeaders
import app.parser.ObjectParser
import fr.m6.m6replay.feature.cast.CastContentType
import fr.m6.m6replay.parser.SimpleJsonReader

object CastContentTypeReader: ObjectParser<List<CastContentType>>() {
    override fun parse(reader: SimpleJsonReader, options: ResponseHeaders?): List<CastContentType> {
        // When this is false, the value is skipped and endArray is not called.
        return if (reader.optBeginArray()) {
            val contentTypes = mutableListOf<CastContentType>()
            while (reader.hasNext()) {
                // Unknown strings map to null and are dropped, so ["live","x","vc"] gives [LIVE,
                // VC].
                when (reader.nextString()) {
                    "playlist" -> CastContentType.PLAYLIST
                    "live" -> CastContentType.LIVE
                    "vc" -> CastContentType.VC
                    "vi" -> CastContentType.VI
                    else -> null
                }?.let { contentTypes.add(it) }
            }
            reader.endArray()
            contentTypes
        } else {
            emptyList()
        }
    }
}
