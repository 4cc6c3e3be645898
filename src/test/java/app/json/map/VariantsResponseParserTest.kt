/*
 * Checks VariantsResponseParser on customizer replies. Entries holding a value field map their
 * name to that value, and the variant names come from the x-customizer-variants header.
 */
package app.json.map

import app.customizer.CustomizerResponse
import app.parser.ResponseHeaders
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The customizer's answer: a map of {"value": ...} entries, and the variants named in a header. */
class VariantsResponseParserTest {

    /**
     * A fake 200 response whose only header is x-customizer-variants, with one list element per
     * string given.
     */
    private fun headers(vararg variants: String) = object : ResponseHeaders {
        override fun getParams(): Map<String, List<String>> = mapOf("x-customizer-variants" to variants.toList())
        override fun getStatusCode() = 200
    }

    private fun parse(json: String, headers: ResponseHeaders?) =
        VariantsResponseParser().parse(Buffer().writeUtf8(json), headers)

    @Test
    fun valuesAndCommaSeparatedVariantsAreRead() {
        // menu has no value field and is left out, and ttl beside value is ignored. The key a
        // appears twice, and the later value y is expected.
        val json = """{"home":{"value":"v2","ttl":3},"menu":{"other":1},"a":{"value":"x"},"a":{"value":"y"}}"""

        // The header values b1,b2 and c,b1 split on commas into b1, b2, c, b1, and the set keeps
        // b1 once.
        assertEquals(
            CustomizerResponse(mapOf("home" to "v2", "a" to "y"), setOf("b1", "b2", "c")),
            parse(json, headers("b1,b2", "c,b1"))
        )
    }

    @Test
    fun withoutHeadersOrObjectBothAreEmpty() {
        // A top-level array instead of an object, with null headers, gives an empty map and an
        // empty set.
        assertEquals(CustomizerResponse(emptyMap(), emptySet()), parse("[]", null))
    }
}
