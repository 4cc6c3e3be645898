/*
 * Combines a parsed string-to-string JSON map with variant names from a response header into a
 * CustomizerResponse.
 */
package app.json.map

import app.customizer.CustomizerResponse
import app.parser.ResponseHeaders
import app.parser.ObjectParser
import fr.m6.m6replay.parser.SimpleJsonReader

class VariantsResponseParser : ObjectParser<Any>() {
    override fun parse(reader: SimpleJsonReader, headers: ResponseHeaders?): Any {
        val map = StringMapParser().parse(reader, headers) as Map<String, String>

        // Header values "a,b" and "b" give the set {a, b}, and a missing header gives an empty
        // set.
        val variantsList = (headers?.params?.get("x-customizer-variants")
            ?: emptyList<String>()).flatMap { (it.split(",")) }

        return CustomizerResponse(map, variantsList.toSet())
    }
}
