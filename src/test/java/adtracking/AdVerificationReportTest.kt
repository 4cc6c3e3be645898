/*
 * Parses VAST documents whose InLine ad holds an AdVerifications extension, built from copies of
 * the verification() template. It then drives AdEventTracker with a Tracker2 stub that records the
 * URL lists it is asked to send. One test checks the not-executed reports that are sent when there
 * is no measurement session. The other checks which verification scripts are picked for loading,
 * and what each carries.
 */
package adtracking

import ads.vast.VastDoc
import app.vast.parser.VastParser
import fr.m6.m6replay.media.parser.common.model.Tracking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.Tracker2
import fr.m6.m6replay.media.reporter.vast.VastError

/** VAST ad verifications: read from the ad's extensions and, without a measurement session, reported as not executed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdVerificationReportTest {

    /**
     * Holds one entry per sendUrls call, so the assertion checks how the URLs were grouped into
     * calls as well as their values.
     */
    private val sent = mutableListOf<List<String>>()
    /**
     * The stub drops errors and tracking events. Only plain URL sends are recorded.
     */
    private val tracker = AdEventTracker(object : Tracker2 {
        override fun sendErrors(errorTrackers: List<String>, vastError: VastError) = Unit
        override fun sendEvents(events: List<Tracking>) = Unit
        override fun sendUrls(urls: List<String>) { sent.add(urls) }
    }, null)

    /**
     * The vendor name goes into the vendor attribute, the not-executed URL and the parameters text
     * ("p-" plus the vendor). The [REASON] macro in that URL is filled in when the URL is sent.
     */
    private fun verification(vendor: String, browserOptional: Boolean, script: String) = """
        <Verification vendor="$vendor">
          <JavaScriptResource apiFramework="omid" browserOptional="$browserOptional"><![CDATA[$script]]></JavaScriptResource>
          <TrackingEvents>
            <Tracking event="verificationNotExecuted"><![CDATA[https://verify.test/$vendor?reason=[REASON]]]></Tracking>
          </TrackingEvents>
          <VerificationParameters><![CDATA[p-$vendor]]></VerificationParameters>
        </Verification>"""

    private fun parse(vararg verifications: String): VastDoc = VastParser().parse(Buffer().writeUtf8(
        """<VAST version="3.0"><Ad id="a1"><InLine><AdTitle>ad</AdTitle>
             <Extensions><Extension type="AdVerifications"><AdVerifications>${verifications.joinToString("")}</AdVerifications></Extension></Extensions>
           </InLine></Ad></VAST>"""
    ), null)

    @Test
    fun withoutMeasurementEveryVerificationIsReportedNotSupported() {
        val extensions = parse(verification("a", true, "https://verify.test/a.js"), verification("b", false, "https://verify.test/b.js"))
            .ads.single().inLine?.extensions

        // The Loaded event is sent first, then every verification read from the extensions is
        // reported as not executed.
        tracker.sendEvent(AdEvent.Loaded)
        tracker.reportWithoutOmSdk(tracker.verificationsFrom(extensions))

        // Both vendors are reported, whether their script is browserOptional or not, in a single
        // sendUrls call, and [REASON] becomes 2 in each URL.
        assertEquals(listOf(listOf("https://verify.test/a?reason=2", "https://verify.test/b?reason=2")), sent)
    }

    @Test
    fun onlyBrowserOptionalScriptsWithAnAddressAreLoaded() {
        val extensions = parse(
            verification("a", true, "https://verify.test/a.js"),
            verification("b", false, "https://verify.test/b.js"),
            verification("c", true, "not an address")
        ).ads.single().inLine?.extensions

        // Of the three scripts, b is not browserOptional and c's resource is not an address, so
        // only a is kept.
        val resources = tracker.verificationResourcesFrom(extensions)

        assertEquals(listOf("https://verify.test/a.js"), resources.map { it.resourceUrl.toString() })
        assertEquals("a", resources.single().vendorKey)
        assertEquals("p-a", resources.single().verificationParameters)
        // Null extensions give an empty list.
        assertTrue(tracker.verificationResourcesFrom(null).isEmpty())
    }
}
