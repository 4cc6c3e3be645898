/*
 * Checks OperatorsChannelsParser on a one-element array whose operatorsChannels object holds a
 * caption and two channels, the second giving only a title.
 */
package app.parser

import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import com.obnomex.feature.premium.domain.operator.OperatorsChannels.Operator
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bundle's operators channels: each channel of the array is read on its own. */
class OperatorsChannelsParserTest {

    @Test
    fun aChannelKeepsOnlyItsOwnValues() {
        // The second channel must keep its other fields at their defaults, not take the first
        // channel's values. The result is keyed by null, and the second constructor argument is
        // expected null.
        val json = """[{"operatorsChannels":{"caption":"c","channels":[
            {"title":"A","path":"a.png","link":"http://a","description":"d"},{"title":"B"}]}}]"""

        assertEquals(
            mapOf(null to OperatorsChannels("c", null, listOf(Operator("d", "A", "a.png", "http://a"), Operator(title = "B")))),
            OperatorsChannelsParser().parse(Buffer().writeUtf8(json), null)
        )
    }
}
