package fr.m6.m6replay.common.locator

import fr.m6.m6replay.model.ExtraData
import fr.m6.m6replay.parser.JsonPullParser

object ExtraDataParserLocator {

    @JvmField
    val sParserMap = HashMap<String, JsonPullParser<out ExtraData>>()

    @JvmStatic
    fun addParser(name: String, parser: JsonPullParser<out ExtraData>) {
        // A second parser added under the same name replaces the first.
        sParserMap[name] = parser
    }
}
