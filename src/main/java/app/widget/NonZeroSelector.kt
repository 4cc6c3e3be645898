package app.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2

// Uses a hardware layer while the pager is scrolling and none when it is idle.
internal class NonZeroSelector : (Int) -> Int {
    private val nonZeroValue = View.LAYER_TYPE_HARDWARE

    /**
     * SCROLL_STATE_IDLE is 0, the same value as View.LAYER_TYPE_NONE, so idle maps to no layer.
     */
    override fun invoke(position: Int): Int =
        if (position != ViewPager2.SCROLL_STATE_IDLE) this.nonZeroValue
        else ViewPager2.SCROLL_STATE_IDLE
}
