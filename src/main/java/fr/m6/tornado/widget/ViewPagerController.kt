package fr.m6.tornado.widget

/**
 * A pager as a page indicator sees it, whichever ViewPager version holds the pages: its item
 * count, current item, fake drags and page change callbacks.
 */
interface ViewPagerController {
    val currentItem: Int
    val itemCount: Int
    val isFakeDragging: Boolean

    fun setCurrentItem(item: Int)

    fun beginFakeDrag(): Boolean

    fun endFakeDrag(): Boolean

    fun fakeDragBy(xOffset: Float): Boolean

    fun registerOnPageChangeCallback(callback: OnPageChangeCallback)

    fun unregisterOnPageChangeCallback(callback: OnPageChangeCallback)

    interface OnPageChangeCallback {
        fun onPageScrollStateChanged(state: Int)

        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

        fun onPageSelected(position: Int)
    }
}
