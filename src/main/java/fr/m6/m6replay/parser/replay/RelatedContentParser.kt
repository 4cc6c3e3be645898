/*
 * Declares a RelatedContent parser whose behaviour all comes from AbstractJsonPullParser. Its
 * companion object is empty.
 */
package fr.m6.m6replay.parser.replay

import fr.m6.m6replay.model.replay.RelatedContent
import fr.m6.m6replay.parser.AbstractJsonPullParser

class RelatedContentParser : AbstractJsonPullParser<RelatedContent>() {

    companion object
}
