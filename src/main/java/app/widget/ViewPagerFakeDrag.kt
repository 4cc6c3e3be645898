/*
 * Implements FakeDragController on top of a ViewPager2, passing fake-drag calls, current item and
 * the user-input flag straight through. Each added DragCallback is wrapped in an
 * OnPageChangeCallback that is registered on the pager and kept in a list, so removeCallback can
 * find the wrapper by the callback's identity and unregister it. itemCount is 0 while no adapter
 * is set.
 */
package app.widget

import androidx.viewpager2.widget.ViewPager2

class ViewPagerFakeDrag(
    private val viewPager: ViewPager2
) : FakeDragController {

    private val callbacks = ArrayList<PageCallbackWrapper>()

    override fun removeCallback(callback: FakeDragController.DragCallback) {
        // Matched by identity, first match only: adding the same callback twice makes two
        // wrappers, and removing both takes two calls.
        val index = this.callbacks.indexOfFirst { it.callback === callback }
        if (index != -1) {
            this.viewPager.unregisterOnPageChangeCallback(this.callbacks[index])
            this.callbacks.removeAt(index)
        }
    }

    override fun addCallback(callback: FakeDragController.DragCallback) {
        PageCallbackWrapper(callback).also {
            this.viewPager.registerOnPageChangeCallback(it)
            this.callbacks.add(it)
        }
    }

    override fun beginFakeDrag(): Boolean = this.viewPager.beginFakeDrag()

    override fun endFakeDrag(): Boolean = this.viewPager.endFakeDrag()

    override fun fakeDragBy(pixels: Float): Boolean = this.viewPager.fakeDragBy(pixels)

    override val currentItem: Int
        get() = this.viewPager.currentItem

    override val isUserInputEnabled: Boolean
        get() = this.viewPager.isUserInputEnabled

    override fun setCurrentItem(index: Int) {
        this.viewPager.setCurrentItem(index)
    }

    override val itemCount: Int get() = this.viewPager.adapter?.itemCount ?: 0

    private class PageCallbackWrapper(val callback: FakeDragController.DragCallback) :
        ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            // SCROLL_STATE_SETTLING triggers nothing, so onDragEnded fires only once the pager
            // comes to rest.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                this.callback.onDragStarted()
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                this.callback.onDragEnded()
            }
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            this.callback.onScrolled(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
        }
    }
}
