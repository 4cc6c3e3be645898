/*
 * Adapts a ViewPager2 to the ViewPagerController interface by forwarding item, selection and
 * fake-drag calls straight to the wrapped pager. Page-change callbacks are wrapped in a private
 * ViewPager2.OnPageChangeCallback subclass before they are registered. The wrappers are kept in a
 * list so that unregistering with the caller's callback can find the exact wrapper instance the
 * pager holds.
 */
package fr.m6.tornado.widget

import androidx.viewpager2.widget.ViewPager2

/**
 * An implementation of [ViewPagerController] for ViewPager2
 */
class ViewPager2Controller(
    val viewPager: ViewPager2
) : ViewPagerController {

    /**
     * Reports 0 when no adapter is set on the pager.
     */
    override val itemCount: Int
        get() = viewPager.adapter?.itemCount ?: 0

    override val currentItem: Int
        get() = viewPager.currentItem

    /**
     * Holds one wrapper per registration, in registration order; the pager only knows the
     * wrappers, so this list is the only way back from a caller's callback.
     */
    private val internalListeners = mutableListOf<InternalOnPageChangeCallback>()

    override fun setCurrentItem(item: Int) {
        viewPager.currentItem = item
    }

    override fun registerOnPageChangeCallback(callback: ViewPagerController.OnPageChangeCallback) {
        val internalCallback = InternalOnPageChangeCallback(callback)
        viewPager.registerOnPageChangeCallback(internalCallback)
        internalListeners.add(internalCallback)
    }

    override fun unregisterOnPageChangeCallback(callback: ViewPagerController.OnPageChangeCallback) {
        // Matching uses identity (===), so a distinct but equal callback is not found; if the same
        // callback was registered twice, each call removes only its first wrapper.
        val internalCallbackIndex =
            internalListeners.indexOfFirst { list -> list.callback === callback }
        // A callback that was never registered is ignored.
        if (internalCallbackIndex != -1) {
            viewPager.unregisterOnPageChangeCallback(internalListeners.get(internalCallbackIndex))
            internalListeners.removeAt(internalCallbackIndex)
        }
    }

    override val isFakeDragging: Boolean
        get() = viewPager.isFakeDragging

    override fun beginFakeDrag(): Boolean {
        return viewPager.beginFakeDrag()
    }

    override fun fakeDragBy(xOffsetPx: Float): Boolean {
        return viewPager.fakeDragBy(xOffsetPx)
    }

    override fun endFakeDrag(): Boolean {
        return viewPager.endFakeDrag()
    }

    /**
     * Each of the three ViewPager2 events is passed unchanged to the wrapped callback.
     */
    private class InternalOnPageChangeCallback(
        val callback: ViewPagerController.OnPageChangeCallback
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            callback.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            callback.onPageScrollStateChanged(state)
        }
    }
}
