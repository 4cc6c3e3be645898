/*
 * Checks the Moshi adapter that UserExtraDataParser's factory supplies for maps qualified with
 * UserExtraData. It covers how entries are grouped, which entries are skipped, how numbers and
 * non-arrays are handled, that writing is refused, and which requests the factory declines. The
 * adapter is obtained by asking Moshi for the nested map type together with the qualifier
 * annotation class.
 */
package fr.m6.m6replay.feature.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.m6.m6replay.feature.account.data.api.UserExtraData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The account's extra data: an array of {dataSet, dataKey, dataValue} grouped into maps by set, then key. */
class UserExtraDataParserTest {

    private val mapType = Types.newParameterizedType(
        Map::class.java, String::class.java,
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val moshi = Moshi.Builder().add(UserExtraDataParser.UserExtraDataAdapterFactory()).build()
    /**
     * Passing UserExtraData as the qualifier routes this lookup to the factory instead of Moshi's
     * built-in map adapter.
     */
    private val adapter: JsonAdapter<Map<String, Map<String, Any>>> = moshi.adapter(mapType, UserExtraData::class.java)

    @Test
    fun entriesAreGroupedBySetThenKeyWithTheLaterValueWinning() {
        val parsed = adapter.fromJson(
            """[{"dataSet":"prefs","dataKey":"lang","dataValue":"fr"},
                {"dataSet":"prefs","dataKey":"count","dataValue":3},
                {"dataSet":"flags","dataKey":"optin","dataValue":true},
                {"dataSet":"prefs","dataKey":"lang","dataValue":"hu"}]"""
        )

        // lang appears twice in prefs, and the later value hu is kept. The integer 3 is read as
        // 3L, so an Int in the expected map would not compare equal.
        assertEquals(mapOf("prefs" to mapOf("lang" to "hu", "count" to 3L), "flags" to mapOf("optin" to true)), parsed)
    }

    @Test
    fun incompleteOrOddEntriesAreDroppedAndANonArrayGivesAnEmptyMap() {
        val parsed = adapter.fromJson(
            """[1, {"dataSet":"s","dataKey":"k"}, {"dataSet":"s","dataKey":"n","dataValue":null},
                {"dataSet":"s","dataKey":"o","dataValue":{"x":1}}, {"dataSet":"s","dataKey":"ok","dataValue":"v","extra":[1]}]"""
        )

        // Of the five entries only the last survives. A bare number, a missing value, a null value
        // and an object value are each dropped, while an unknown extra field is ignored.
        assertEquals(mapOf("s" to mapOf("ok" to "v")), parsed)
        // An object in place of the array gives an empty map, not an error.
        assertEquals(emptyMap<String, Any>(), adapter.fromJson("""{"dataSet":"s"}"""))
    }

    @Test
    fun fractionalNumbersFailAndWritingIsRefused() {
        assertThrows(Exception::class.java) {
            // 1.5 is not a whole number, and the parse throws instead of dropping the entry.
            adapter.fromJson("""[{"dataSet":"s","dataKey":"k","dataValue":1.5}]""")
        }
        // The adapter only reads: writing throws NotImplementedError.
        assertThrows(NotImplementedError::class.java) { adapter.toJson(mapOf("s" to mapOf("k" to 1))) }
    }

    @Test
    fun factoryAnswersOnlyAnnotatedMaps() {
        val factory = UserExtraDataParser.UserExtraDataAdapterFactory()
        // Without the annotation the factory returns null, leaving the type to Moshi's other
        // adapters.
        assertNull(factory.create(mapType, emptySet(), moshi))
        // With the annotation but a non-map type, the factory also returns null.
        assertNull(factory.create(String::class.java, setOf(UserExtraData()), moshi))
    }
}
