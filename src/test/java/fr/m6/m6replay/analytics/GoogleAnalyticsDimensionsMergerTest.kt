/*
 * Checks that when an item is given, dimensions 17 and 19 come from the item fake rather than the
 * layout fake. Each fake answers every call with its own label.
 */
package fr.m6.m6replay.analytics

import org.junit.Assert.assertEquals
import org.junit.Test
import testing.fake

class GoogleAnalyticsDimensionsMergerTest {

    @Test
    fun anItemGivesItsOwnClipIdAndSubtitles() {
        val merger = GoogleAnalyticsDimensionsMerger(fake<GoogleAnalyticsLayout> { "layout" }, item = fake<GoogleAnalyticsItem> { "item" })

        assertEquals(listOf("item", "item"), listOf(merger.dimension17, merger.dimension19))
    }
}
