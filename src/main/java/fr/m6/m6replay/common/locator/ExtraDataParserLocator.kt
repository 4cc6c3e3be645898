/*
 * Keeps one shared map of ExtraData JSON parsers by name; registering a name again replaces its
 * parser.
 */
package fr.m6.m6replay.common.locator

import fr.m6.m6replay.model.ExtraData
import app.parser.JsonParser
object ExtraDataParserLocator {

    @JvmField
    val sParserMap = HashMap<String, JsonParser<out ExtraData>>()

    @JvmStatic
    fun addParser(name: String, parser: JsonParser<out ExtraData>) {
        sParserMap[name] = parser
    }
}
