/*
 * Adapts a classic ViewPager to the ViewPagerController interface by forwarding item queries,
 * paging and fake-drag calls to the wrapped pager. Each registered OnPageChangeCallback is wrapped
 * in a listener that forwards the three page events. The wrappers are kept in a list so that
 * unregistering can hand the pager back the exact listener object it was given.
 */
package fr.m6.tornado.widget

import androidx.annotation.IntRange
import androidx.viewpager.widget.ViewPager
import fr.m6.tornado.widget.ViewPagerController.OnPageChangeCallback

class ViewPager1Controller(
        private val viewPager: ViewPager
) : ViewPagerController {
    /**
     * Holds the wrappers in registration order, because removal from the pager needs the same
     * wrapper instance that was added.
     */
    private val internalListeners: MutableList<InternalOnPageChangeListener> = mutableListOf()

    @get:IntRange(from = 0)
    override val currentItem: Int
        get() = viewPager.currentItem
    /**
     * Reports 0 when the pager has no adapter.
     */
    @get:IntRange(from = 0)
    override val itemCount: Int
        get() = viewPager.adapter?.count ?: 0

    override fun beginFakeDrag() = viewPager.beginFakeDrag()

    /**
     * Ends the drag only if one is in progress and returns whether it was. With no drag under way,
     * it does nothing and returns false.
     */
    override fun endFakeDrag(): Boolean {
        val isStillDragging = isFakeDragging
        if (isStillDragging) {
            viewPager.endFakeDrag()
        }

        return isStillDragging
    }

    /**
     * Applies the offset only during an active fake drag, and the returned flag tells the caller
     * whether it was applied.
     */
    override fun fakeDragBy(xOffset: Float): Boolean {
        val isStillDragging = isFakeDragging
        if (isStillDragging) {
            viewPager.fakeDragBy(xOffset)
        }

        return isStillDragging
    }

    override val isFakeDragging
        get() = viewPager.isFakeDragging

    override fun registerOnPageChangeCallback(callback: OnPageChangeCallback) {
        InternalOnPageChangeListener(callback).apply {
            viewPager.addOnPageChangeListener(this)
            internalListeners.add(this)
        }
    }

    override fun unregisterOnPageChangeCallback(callback: OnPageChangeCallback) {
        // Matches callbacks by identity and removes only the first wrapper found. A callback
        // registered twice keeps its other wrapper, and an unknown callback is ignored.
        val index = internalListeners.indexOfFirst { it.callback === callback }
        if (index != -1) {
            val listener = internalListeners[index]
            viewPager.removeOnPageChangeListener(listener)
            internalListeners.removeAt(index)
        }
    }

    override fun setCurrentItem(@IntRange(from = 0) position: Int) {
        viewPager.currentItem = position
    }

    private class InternalOnPageChangeListener(
            val callback: OnPageChangeCallback
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
            callback.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            callback.onPageSelected(position)
        }
    }

}
