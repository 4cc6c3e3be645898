package app.json.map

import app.customizer.CustomizerResponse
import app.parser.Continuation2
import app.parser.ObjectParser
import fr.m6.m6replay.parser.SimpleJsonReader

class VariantsResponseParser : ObjectParser() {
    override fun parseResponse(reader: SimpleJsonReader, headers: Continuation2?): Any {
        val map = StringMapParser().parseResponse(reader, headers) as Map<String, String>

        // One header value can hold several comma-separated variants; a missing header yields an
        // empty set.
        val variantsList = (headers?.getHeaders()?.get("x-customizer-variants")
            ?: emptyList<String>()).flatMap { (it.split(",")) }

        return CustomizerResponse(map, variantsList.toSet())
    }
}
