/*
 * Feeds JSON strings through Moshi into the parser and compares the profile parameters it returns.
 */
package fr.m6.m6replay.helper

import com.squareup.moshi.JsonReader
import fr.m6.m6replay.parser.MoshiSimpleJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The register form's profile parameters (opt-ins) come from the config as a JSON array. */
class ProfileParametersParserTest {

    /**
     * Wraps the string in an okio buffer, a Moshi reader and the project's simple reader, which is
     * the form the parser takes.
     */
    private fun parse(json: String) = ProfileParametersParser.parse(MoshiSimpleJsonReader(JsonReader.of(Buffer().writeUtf8(json))))

    @Test
    fun entriesWithoutTitleOrMessageAreDroppedAndUnknownKeysSkipped() {
        val parameters = parse(
            """[{"title":"News","message":"Get our news","path":"data.news","isMandatory":true,"extra":{"a":[1]},"defaultValue":true},
               {"title":"","message":"no title"},
               {"message":"missing title"},
               {"title":"Offers","message":"Partner offers","invertInRegister":true,"shouldShowInRegister":true}]"""
        )
        // Of the four entries, only the two with both a non-empty title and a message remain, in
        // their order. The nested "extra" value is skipped without breaking the parse, and absent
        // fields come out as false or null.
        assertEquals(
            listOf(
                ProfileParameter("News", "Get our news", false, true, "data.news", null, null, false, true),
                ProfileParameter("Offers", "Partner offers", true, false, null, null, null, true, false)
            ),
            parameters
        )
    }

    @Test
    fun anythingButAnArrayGivesNull() {
        // A top-level object gives null, while an empty array gives an empty list rather than
        // null.
        assertNull(parse("""{"title":"News","message":"Get our news"}"""))
        assertEquals(emptyList<ProfileParameter>(), parse("[]"))
    }
}
