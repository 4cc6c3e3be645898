/*
 * Feeds VMAP XML strings to VmapParser and checks the parsed document field by field. The first
 * test reads a full break: the version, the break ids in document order, both time-offset forms,
 * the single ad source with its attributes and tag URI, and the break's tracking events. The
 * second test checks two documents that yield fewer breaks than they hold: one whose root has no
 * version attribute, and one cut off inside a break.
 */
package ads.vmap

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** VMAP ad schedules: each AdBreak with its source, tag and trackers; a broken document keeps what came before. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VmapParserTest {

    /**
     * The parser reads from an okio Buffer holding the UTF-8 bytes of xml, so each test can write
     * its document as a plain string.
     */
    private fun parse(xml: String) = VmapParser().parse(Buffer().writeUtf8(xml))

    @Test
    fun adBreaksAreReadWithTheirSourcesAndTrackers() {
        val doc = parse(
            """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
              <vmap:AdBreak timeOffset="start" breakType="linear" breakId="pre">
                <vmap:AdSource id="s1" followRedirects="false">
                  <vmap:AdTagURI templateType="vast3"><![CDATA[ https://ads.test/pre ]]></vmap:AdTagURI>
                </vmap:AdSource>
                <vmap:TrackingEvents>
                  <vmap:Tracking event="breakStart">https://track.test/start</vmap:Tracking>
                </vmap:TrackingEvents>
              </vmap:AdBreak>
              <vmap:AdBreak timeOffset="00:10:00.000" breakType="linear" breakId="mid"/>
            </vmap:VMAP>"""
        )
        assertEquals(1.0f, doc.version)
        assertEquals(listOf("pre", "mid"), doc.adBreaks.map { it.breakId })
        val pre = doc.adBreaks[0]
        // "start" converts to 0 ms, whatever content duration is passed (60 000 ms here).
        assertEquals(0L, pre.timeOffset.toMillis(60_000L))
        // "00:10:00.000" is ten minutes, 10 × 60 000 = 600 000 ms, so no content duration is
        // needed and null is passed.
        assertEquals(600_000L, doc.adBreaks[1].timeOffset.toMillis(null))
        val source = pre.adSources.single()
        assertEquals("s1", source.id)
        // The AdSource has no allowMultipleAds attribute, yet the parsed value is true.
        assertTrue(source.allowMultipleAds)
        assertEquals(false, source.followRedirects)
        // The spaces around the CDATA text are gone from the parsed tag URI.
        assertEquals("https://ads.test/pre", source.adTagUri?.content)
        // The source gives an AdTagURI and no inline VAST, so vastDoc stays null.
        assertNull(source.vastDoc)
        assertEquals(listOf("breakStart" to "https://track.test/start"), pre.trackingEvents.map { it.event to it.content })
    }

    @Test
    fun aMissingVersionOrACutDocumentKeepsOnlyTheBreaksReadBefore() {
        // This root has no version attribute, and the result has no breaks even though an AdBreak
        // is present.
        assertTrue(parse("""<VMAP><AdBreak timeOffset="start" breakType="linear"/></VMAP>""").adBreaks.isEmpty())
        val cut = parse(
            """<VMAP version="1.0"><AdBreak timeOffset="start" breakType="linear" breakId="a"></AdBreak>
               <AdBreak timeOffset="end" breakType="linear" breakId="b"><AdSource><AdTagURI>"""
        )
        // Break "b" is cut inside its AdSource. Only "a", which closed before the cut, is kept.
        assertEquals(listOf("a"), cut.adBreaks.map { it.breakId })
    }
}
