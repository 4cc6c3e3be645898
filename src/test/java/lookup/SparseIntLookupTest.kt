/*
 * Checks nearest-breakpoint lookups in both directions over three sorted keys, paired with values
 * by index.
 */
package lookup

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Columns per screen-width breakpoint: a width between two breakpoints takes a neighbour's value. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SparseIntLookupTest {

    private val keys = intArrayOf(10, 20, 30)
    private val values = intArrayOf(1, 2, 3)

    @Test
    fun downTakesTheBreakpointBelowAndClampsAtTheFirst() {
        val lookup = SparseIntLookup(Lookup.Direction.DOWN, keys, values)
        // 25 lies between 20 and 30, so DOWN takes 20's value, 2.
        assertEquals(2, lookup.get(25))
        assertEquals(2, lookup.get(20))
        // No key lies below 5, so the first value is used.
        assertEquals(1, lookup.get(5))
        assertEquals(3, lookup.get(99))
    }

    @Test
    fun upTakesTheBreakpointAboveAndClampsAtTheLast() {
        val lookup = SparseIntLookup(Lookup.Direction.UP, keys, values)
        // UP takes 30's value for 25.
        assertEquals(3, lookup.get(25))
        assertEquals(1, lookup.get(5))
        // Above the last key, UP clamps to the last value.
        assertEquals(3, lookup.get(99))
    }
}
