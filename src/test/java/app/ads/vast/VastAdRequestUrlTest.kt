/*
 * Tests VastAdRequestUrlData in three ways. It is decoded from JSON with its generated Moshi
 * adapter and built into a request URL with VastAdRequestUrlBuilder. It is also written to a
 * Parcel and read back through CREATOR. The URL tests cover filled, empty and null targeting, and
 * one test checks that JSON without a host is refused.
 */
package app.ads.vast

import android.os.Parcel
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.layout.model.AdvertisingCapping
import fr.m6.m6replay.media.parser.common.model.VastAdRequestUrlData
import fr.m6.m6replay.media.parser.common.model.VastAdRequestUrlDataJsonAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The VAST ad request: the layout's "adOcean" bag is parsed, carried in a Parcel, then built into a URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VastAdRequestUrlTest {

    /**
     * The generated adapter is built on a plain Moshi instance, with no adapters added.
     */
    private val adapter = VastAdRequestUrlDataJsonAdapter(Moshi.Builder().build())

    @Test
    fun bagFromTheLayoutBuildsTheRequestUrlInTargetingOrder() {
        val data = adapter.fromJson(
            """{"host":"http://127.0.0.1/vast","hostTargetingSeparator":"?","targetingKeysSeparator":"&",
               "targeting":{"site":"home","pos":"pre"},"capping":{"type":"session","duration":300}}"""
        )!!

        // The URL is the host, then "?", then "site=home", then "&", then "pos=pre", with keys in
        // the JSON's order.
        assertEquals("http://127.0.0.1/vast?site=home&pos=pre", VastAdRequestUrlBuilder(data).buildUrl())
        assertEquals(AdvertisingCapping("session", 300), data.capping)
    }

    @Test
    fun noTargetingGivesTheHostAloneWithoutSeparator() {
        val empty = VastAdRequestUrlData("http://127.0.0.1/vast", "?", "&", emptyMap(), null, null)

        // An empty targeting map and a null one both give the host alone, without the "?".
        assertEquals("http://127.0.0.1/vast", VastAdRequestUrlBuilder(empty).buildUrl())
        assertEquals("http://127.0.0.1/vast", VastAdRequestUrlBuilder(empty.copy(targeting = null)).buildUrl())
    }

    @Test
    fun missingHostIsRefused() {
        // Without "host", fromJson throws.
        assertThrows(Exception::class.java) { adapter.fromJson("""{"targeting":{"a":"1"}}""") }
    }

    @Test
    fun parcelKeepsNullAndEmptyTargetingApartAndTheCapping() {
        // linkedMapOf keeps "b" before "a", so the read-back key order can be checked. The host
        // separator is null here.
        val data = VastAdRequestUrlData("h", null, ";", linkedMapOf("b" to "2", "a" to "1"), AdvertisingCapping("day", 60), "ua")
        // Three cases: everything set, empty targeting, and both targeting and capping null.
        for (sent in listOf(data, data.copy(targeting = emptyMap()), data.copy(targeting = null, capping = null))) {
            val parcel = Parcel.obtain()
            sent.writeToParcel(parcel, 0)
            // Rewinds the parcel so that reading starts from the first written value.
            parcel.setDataPosition(0)
            val received = VastAdRequestUrlData.CREATOR.createFromParcel(parcel)
            parcel.recycle()
            assertEquals(sent, received)
            // Map equality ignores order, so the key lists are compared separately to check that
            // the order survives the Parcel.
            assertEquals(sent.targeting?.keys?.toList(), received.targeting?.keys?.toList())
        }
    }
}
