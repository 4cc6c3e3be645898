/*
 * Checks AspectRatioMeasurer at a 16:9 ratio. onMeasure writes a width spec and a height spec into
 * an IntArray. When one side is exact, both outputs are EXACTLY, and the other side is derived
 * from the ratio over the space left inside the target's padding. An AT_MOST cap shrinks that
 * result unless a force flag keeps the given side.
 */
package fr.m6.m6replay.widget

import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ratio-keeping layouts: measure specs turned into exact specs that hold width / height at the ratio, paddings aside. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AspectRatioMeasurerTest {

    /**
     * JUnit makes a new test instance per test, so padding and flags set in one test do not carry
     * over.
     */
    private val measurer = AspectRatioMeasurer(FrameLayout(ApplicationProvider.getApplicationContext())).apply { ratio = 16f / 9f }
    private val out = IntArray(2)

    private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
    private fun atMost(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)
    private val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    /**
     * Fails unless both output specs are EXACTLY, then returns their sizes.
     */
    private fun measure(width: Int, height: Int): Pair<Int, Int> {
        measurer.onMeasure(width, height, out)
        assertEquals(MeasureSpec.EXACTLY, MeasureSpec.getMode(out[0]))
        assertEquals(MeasureSpec.EXACTLY, MeasureSpec.getMode(out[1]))
        return MeasureSpec.getSize(out[0]) to MeasureSpec.getSize(out[1])
    }

    @Test
    fun exactWidthGivesTheHeightOfTheRatioPlusPaddings() {
        measurer.target.setPadding(10, 5, 10, 5)

        // 340 minus 20 of padding is 320; 320 × 9 / 16 = 180, plus 10 of vertical padding, gives
        // 190.
        assertEquals(340 to 190, measure(exactly(340), unspecified))
    }

    @Test
    fun cappedHeightShrinksTheWidthUnlessTheWidthIsForced() {
        // The 180 from the ratio exceeds the cap, so the height is 150 and the width becomes 150 ×
        // 16 / 9 ≈ 266.7, rounded to 267.
        assertEquals(267 to 150, measure(exactly(320), atMost(150)))

        measurer.forceWidth = true
        assertEquals(320 to 150, measure(exactly(320), atMost(150)))
    }

    @Test
    fun exactHeightGivesTheWidthOfTheRatioCappedByTheAvailableWidth() {
        assertEquals(320 to 180, measure(unspecified, exactly(180)))
        // The width is capped at 160, giving 160 × 9 / 16 = 90.
        assertEquals(160 to 90, measure(atMost(160), exactly(180)))

        measurer.forceHeight = true
        assertEquals(160 to 180, measure(atMost(160), exactly(180)))
    }

    @Test
    fun disabledRatioOrNoExactSideLeavesTheSpecsAsGiven() {
        // With no exact side, the specs are copied through as given.
        measurer.onMeasure(atMost(320), atMost(150), out)
        assertEquals(atMost(320) to atMost(150), out[0] to out[1])

        measurer.ratioEnabled = false
        measurer.onMeasure(exactly(320), unspecified, out)
        assertEquals(exactly(320) to unspecified, out[0] to out[1])
    }
}
