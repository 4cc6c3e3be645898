/*
 * Checks how TimeOffset turns a VMAP timeOffset string into a playback position in milliseconds.
 * Unless a call passes another duration, the content is 60 seconds long.
 */
package fr.m6.m6replay.media.parser.vmap.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** VMAP ad breaks: a break's timeOffset becomes a playback position in milliseconds. */
class TimeOffsetTest {

    private fun position(value: String, duration: Long? = 60_000) = TimeOffset(value).findCorrespondingPlaybackPosition(duration)

    @Test
    fun millisecondsClockTimesPercentagesAndKeywordsArePositions() {
        assertEquals(12_000L, position("12000"))
        // One hour, two minutes and three seconds: 3_600_000 + 120_000 + 3_000.
        assertEquals(3_723_000L, position("01:02:03"))
        // A percentage is taken of the duration: 25% of 60_000 is 15_000.
        assertEquals(15_000L, position("25%"))
        assertEquals(60_000L, position("end"))
        assertEquals(0L, position("start"))
    }

    @Test
    fun unusableOffsetsGiveNoPosition() {
        assertNull(position("02:03"))
        assertNull(position("150%"))
        // A percentage needs a duration to be taken of.
        assertNull(position("25%", duration = null))
        assertNull(position("middle"))
    }
}
