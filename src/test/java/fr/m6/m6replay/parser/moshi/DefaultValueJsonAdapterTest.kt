/*
 * Checks DefaultValueJsonAdapter. When the wrapped adapter rejects a value, it returns its default
 * and moves the reader past that value. An IOException from malformed JSON still reaches the
 * caller.
 */
package fr.m6.m6replay.parser.moshi

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okio.Buffer
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Tolerant reads: a value the delegate can't read gives the default, and the reader still moves past it. */
class DefaultValueJsonAdapterTest {

    @Test
    fun badValueFallsBackToTheDefaultAndTheReaderMovesOn() {
        val ints = Moshi.Builder().build().adapter(Int::class.java)
        val reader = JsonReader.of(Buffer().writeUtf8("""[{"not":"a number"},7]"""))
        reader.beginArray()

        // The object is not an Int, so -1 comes back; 7 then reads, which shows the reader was
        // left past the whole object.
        val adapter = DefaultValueJsonAdapter(ints, -1)
        assertEquals(-1, adapter.fromJson(reader))
        assertEquals(7, adapter.fromJson(reader))
        reader.endArray()
    }

    @Test
    fun malformedJsonIsNotHiddenByTheDefault() {
        val strings = DefaultValueJsonAdapter(Moshi.Builder().build().adapter(String::class.java), "default")

        // An unterminated string is a syntax error rather than a wrong type, so the default does
        // not cover it.
        assertThrows(IOException::class.java) { strings.fromJson("\"unterminated") }
    }
}
