/*
 * Shows a list of page data in a ViewPager2 with a page transformer, a page-change callback and a
 * shape page indicator, and can advance pages automatically. Setting pages or pageLayout rebuilds
 * or updates the adapter through updateAdapter and then re-arms auto scroll. scheduleAutoScroll
 * keeps at most one pending step on the main-thread handler. Attaching to a window re-arms that
 * step and detaching cancels it.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.viewpager2.widget.ViewPager2
import com.obnomex.tornado.atom.viewpagerindicator.ShapePageIndicator
import indicator.ViewPager2Bridge
import molecules.PageAdapter
import molecules.PageChangeCallback
import molecules.PageData
import com.obnomex.tornado.molecule.Carousel.PageTransformer
import hu.welnovik.android.rtlmost.R

/**
 * A Carousel is a view that displays a list of items in a rotating carousel.
 *
 * The Carousel is using the [pageLayout] layout that takes a [PageData] item as input.
 *
 * The Carousel provide an auto scroll feature that can be enabled by setting
 * the [autoScrollInterval] property to a value greater than 0.
 */
public class Carousel @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.carouselStyle
): LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        public const val NO_PAGE_LAYOUT = 0
    }

    public var pages: List<PageData> = emptyList()
        set(value) {
            // Uses reference equality, so assigning the same list instance again does nothing,
            // while a new list with equal contents still refreshes the adapter.
            if (field !== value) {
                field = value
                updateAdapter(pageLayout, value)
                scheduleAutoScroll()
            }
        }

    @LayoutRes
    public var pageLayout: Int = NO_PAGE_LAYOUT
        set(value) {
            if (field != value) {
                field = value
                updateAdapter(value, pages)
                scheduleAutoScroll()
            }
        }

    /**
     * Auto scroll interval in milliseconds.
     */
    public var autoScrollInterval: Long = 0
        set(value) {
            if (field != value) {
                field = value
                scheduleAutoScroll()
            }
        }

    private var pageAdapter: PageAdapter? = null
        set(value) {
            if (field !== value) {
                field = value
                pager.adapter = value
            }
        }

    private val handler = Handler(Looper.getMainLooper())

    private val pager: ViewPager2
    // Moves the pager to the next page, wrapping around at the end
    private val autoScrollTask: Runnable = Runnable {
        val itemCount = pageAdapter?.itemCount ?: 0
        if (itemCount > 0) {
            // Wraps around at the end: with 3 items and current item 2, (2 + 1) % 3 moves to item
            // 0. The task does not post itself again.
            pager.currentItem = (pager.currentItem + 1) % itemCount
        }
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.molecule_carousel, this, true)
        pager = findViewById(R.id.pager)

        pager.setPageTransformer(PageTransformer())
        pager.registerOnPageChangeCallback(PageChangeCallback(this))

        (findViewById<View>(R.id.page_indicator) as ShapePageIndicator).setViewPager(ViewPager2Bridge(pager))

        // The pager must already exist here, because these setters reach pager.adapter through
        // updateAdapter. Because pages is still empty at this point, the pageLayout attribute
        // alone leaves the adapter null until pages are assigned.
        context.obtainStyledAttributes(attrs, R.styleable.Carousel, defStyleAttr, 0).run {
            pageLayout= getResourceId(R.styleable.Carousel_pageLayout, NO_PAGE_LAYOUT)
            autoScrollInterval = getInt(R.styleable.Carousel_autoScrollInterval, 0).toLong()
            recycle()
        }
    }

    // Any queued step is removed first, so repeated calls never stack steps. A new one is posted
    // only when an adapter exists, the view is attached, there are at least 2 items and the
    // interval is positive.
    public fun scheduleAutoScroll() {
        handler.removeCallbacks(autoScrollTask) // Remove any existing callbacks
        pageAdapter?.let {
            if (isAttachedToWindow && it.itemCount > 1 && autoScrollInterval > 0) {
                handler.postDelayed(autoScrollTask, autoScrollInterval)
            }
        }
    }

    public fun updateAdapter(layout: Int, pages: List<PageData>) {
        // A missing layout or an empty list removes the adapter from the pager.
        if (layout == NO_PAGE_LAYOUT || pages.isEmpty()) {
            pageAdapter = null
        } else {
            // The current adapter is reused when its layout matches and replaced when the layout
            // differs; in both cases it then receives the new items.
            pageAdapter?.let { if (it.pageLayout == layout) it else null }
                ?: run { pageAdapter = PageAdapter(layout) }
            pageAdapter?.items = pages
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleAutoScroll()
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending step, so the pager is not advanced while the view is detached.
        handler.removeCallbacks(autoScrollTask)
        super.onDetachedFromWindow()
    }
}
