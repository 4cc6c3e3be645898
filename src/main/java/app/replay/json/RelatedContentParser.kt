/*
 * Turns a JSON object into RelatedContent holding an optional excerpt and program. The parser
 * delegates to its companion decoder. The decoder walks the object's keys, builds the excerpt from
 * its video media and time code, parses the program, and skips every other key. When both are
 * present, the program is offered to the excerpt media through setProgramIfNewer.
 */
package app.replay.json

import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.model.replay.RelatedContent
import fr.m6.m6replay.model.replay.RelatedExcerptItem
import fr.m6.m6replay.parser.SimpleJsonReader
import app.parser.ResponseHeaders
import app.parser.ObjectParser
import app.util4.setProgramIfNewer
import config.Config as Config2

class RelatedContentParser(private val config: Config2) : ObjectParser<RelatedContent>() {

	override fun parse(reader: SimpleJsonReader, continuation: ResponseHeaders?): RelatedContent {
		return RelatedContentDecoder.decode(reader, continuation, config)
	}

	companion object RelatedContentDecoder {

		fun decode(reader: SimpleJsonReader, continuation: ResponseHeaders?, config: Config2): RelatedContent {
			var excerpt: RelatedExcerptItem? = null
			var program: Program? = null
			// When optBeginObject() is false nothing is read or closed, so excerpt and program both
			// come back null.
			if (reader.optBeginObject()) {
				while (reader.hasNext()) {
					when (reader.nextName()) {
						"excerpt" -> { // type: excerpt
							if (reader.optBeginObject()) {
								var media: Media? = null
								// Stays 0 when the excerpt has no tc key.
								var timeCode: Long = 0L
								while (reader.hasNext()) {
									when (reader.nextName()) {
										"video" -> {
											media = MediaParser.parseMediaWithCache(reader, null, null, continuation, config)
										}
										"tc" -> {
											// The value is multiplied by 1000 and truncated toward
											// zero, so 12.3456 becomes 12345.
											timeCode = (reader.nextDoubleValue() * 1_000).toLong()
										}
										else -> {
											reader.skipValue()
										}
									}
								}
								// Closes the excerpt object; an excerpt without a video key still
								// produces an item with null media.
								reader.endObject()
								excerpt = RelatedExcerptItem(
									media = media, timeCode = timeCode
								)
							} else {
								// An excerpt value that is not an object replaces any excerpt read
								// earlier with null.
								excerpt = null
							}
						}
						"program" -> {
							program = ProgramParser.parseProgram(reader)
						}
						else -> {
							reader.skipValue()
						}
					}
				}
				// Linking happens after the loop, so the order of the excerpt and program keys in
				// the JSON does not matter.
				if (program != null && excerpt != null) {
					val excerptMedia = excerpt.media
					if (excerptMedia != null) {
						excerptMedia.setProgramIfNewer(program)
					}
				}
				// Closes the outer object, which was opened only in this branch.
				reader.endObject()
			}
			return RelatedContent(
				excerptItem = excerpt, program = program
			)
		}
	}

}
