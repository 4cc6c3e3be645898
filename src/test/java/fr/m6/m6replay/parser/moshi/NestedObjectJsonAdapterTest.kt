/*
 * Checks NestedObjectJsonAdapter. It reads the value under a named top-level key with a delegate
 * adapter, then consumes the rest of the object. A missing key throws unless the adapter is
 * optional. When optional and the key is absent, the whole value goes to the delegate.
 */
package fr.m6.m6replay.parser.moshi

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Wrapped server answers: the value under a key is read, and the reader is left after the whole object. */
class NestedObjectJsonAdapterTest {

    private val strings = Moshi.Builder().build().adapter(String::class.java)

    private fun reader(json: String) = JsonReader.of(Buffer().writeUtf8(json))

    @Test
    fun valueUnderTheKeyIsReadAndTheRestOfTheObjectSkipped() {
        val reader = reader("""[{"meta":{"a":1},"data":"layout","after":[1,2]},"next"]""")
        reader.beginArray()

        // Keys both before and after 'data' are skipped, leaving the reader at the array's next
        // element.
        assertEquals("layout", NestedObjectJsonAdapter(strings, "data", optional = false).fromJson(reader))
        assertEquals("next", reader.nextString())
    }

    @Test
    fun missingKeyFailsWithThePathUnlessOptional() {
        val error = assertThrows(JsonDataException::class.java) {
            NestedObjectJsonAdapter(strings, "data", optional = false).fromJson("""{"other":1}""")
        }
        // The failure message names the missing key.
        assertTrue(error.message!!.contains("'data'"))

        val maps = Moshi.Builder().build().adapter(Map::class.java)
        // With optional set and no key, the map adapter reads the whole object; Moshi gives its
        // numbers as Double.
        assertEquals(mapOf("other" to 1.0), NestedObjectJsonAdapter(maps, "data", optional = true).fromJson("""{"other":1}"""))
        assertEquals("plain", NestedObjectJsonAdapter(strings, "data", optional = true).fromJson("\"plain\""))
        // Only a top-level key counts: the 'data' inside the array is skipped, and 'x' is read.
        assertEquals("x", NestedObjectJsonAdapter(strings, "data", optional = true).fromJson("""{"a":[{"data":1}],"data":"x"}"""))
    }
}
