/*
 * Checks TimeUtils.formatTime and sameTime. formatTime writes a position as mm:ss, adding hours
 * only when there are any. sameTime compares two millisecond values after truncating both to a
 * unit.
 */
package fr.m6.m6replay.util

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Player clock text: positions as [h:]mm:ss, and positions compared at a unit's precision. */
class TimeUtilsTest {

    @Test
    fun playerPositionIsWrittenWithHoursOnlyWhenThereAreAny() {
        // 3_725_000 ms is 1 h, 2 min and 5 s.
        assertEquals("1:02:05", TimeUtils.formatTime(3_725_000))
        assertEquals("02:05", TimeUtils.formatTime(125_000))
        // 999 ms truncates to 0 s.
        assertEquals("00:00", TimeUtils.formatTime(999))
        // 90_000 read in seconds is 25 hours; the hours are not wrapped at a day.
        assertEquals("25:00:00", TimeUtils.formatTime(90_000, TimeUnit.SECONDS))
    }

    @Test
    fun sameTimeTruncatesBothMillisecondValuesToTheUnit() {
        assertTrue(TimeUtils.sameTime(1_200, 1_900, TimeUnit.SECONDS))
        // 1_900 and 2_000 truncate to 1 s and 2 s.
        assertFalse(TimeUtils.sameTime(1_900, 2_000, TimeUnit.SECONDS))
        assertFalse(TimeUtils.sameTime(1_200, 1_900, TimeUnit.MILLISECONDS))
    }
}
