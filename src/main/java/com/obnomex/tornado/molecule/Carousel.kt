/*
 * Shows a list of pages, each a title and a drawable, in a ViewPager2 with a page indicator, and
 * can advance through them on a timer. The `pages` and `pageLayout` setters both go through
 * `updateAdapter`, which builds or reuses a `PageAdapter` and submits the list to it. A
 * page-change callback waits until scrolling is idle, then posts `pageActivated`. That method
 * moves `activePosition` and notifies the old and new positions with a payload, so that only the
 * active page's Animatable drawable runs. Auto-scroll uses one runnable on a main-looper Handler:
 * it is rescheduled on changes to pages, layout, interval, attachment or scroll state, and
 * cancelled on drag or detach.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obnomex.tornado.atom.viewpagerindicator.ShapePageIndicator
import app.widget.ViewPagerFakeDrag
import kotlin.math.abs
import kotlin.math.min
import hu.welnovik.android.rtlmost.R

@Suppress("unused")
class Carousel @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.carouselStyle
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The same Handler posts and removes `autoScrollRunnable`, so `cancelAutoScroll` can drop a
     * run that is still pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val autoScrollRunnable = Runnable {
        val current = pager.currentItem
        // Wraps from the last page to the first: with 3 items, current 2 gives 0, and current 1
        // gives 2. With no adapter the count is 0, so the test is against -1 and just adds one.
        val next = if (current == (pager.adapter?.itemCount ?: 0) - 1) 0 else current + 1
        pager.setCurrentItem(next, true)
        // Reschedules itself, so scrolling continues while `scheduleAutoScroll`'s conditions hold.
        scheduleAutoScroll()
    }

    /**
     * Mirrors `pager.adapter` and is changed only through `setPageAdapter`; `scheduleAutoScroll`
     * reads its item count.
     */
    private var adapter: PageAdapter? = null

    data class Page(val title: String?, @DrawableRes val image: Int)

    /**
     * Never reports two pages as the same item; contents are compared by value.
     */
    class PageDiffCallback : DiffUtil.ItemCallback<Page>() {
        /**
         * Because no old item matches a new one, DiffUtil treats each submitted list as removals
         * plus inserts, so every page is bound again from scratch.
         */
        override fun areItemsTheSame(oldItem: Page, newItem: Page): Boolean = false
        override fun areContentsTheSame(oldItem: Page, newItem: Page): Boolean = oldItem == newItem
    }

    /**
     * The layout is fixed for the life of an adapter; `updateAdapter` builds a new adapter when
     * the layout changes.
     */
    internal class PageAdapter(@LayoutRes val layoutRes: Int) : ListAdapter<Page, PageViewHolder>(PageDiffCallback()) {
        companion object {
            /** Indicate the active page changed, force refresh the animation. */
            val PAYLOAD_ACTIVE_CHANGED = Any()
        }

        /** Active page for the adapter point of view, i.e. the last stopped page. */
        internal var activePosition = 0

        // Render

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            // Not attached to the parent here, because RecyclerView adds the view itself.
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return PageViewHolder(view)
        }

        /**
         * Reloads the image on a full bind, or when the current drawable is Animatable, which
         * resets the animation to its start; static drawables are left alone on payload binds.
         * `mutate` keeps this drawable's state from being shared with other drawables loaded from
         * the same resource.
         */
        private fun bindIcon(holder: PageViewHolder, position: Int, isContextChanged: Boolean) {
            // Stop any running animation before rebinding the image
            (holder.image?.drawable as? Animatable)?.stop()
            holder.image?.apply {
                if (isContextChanged || drawable is Animatable) {
                    setImageResource(getItem(position).image)
                    drawable?.mutate()
                }
            }
        }

        /**
         * A full bind always reloads the image, then starts the animation only on the active page.
         */
        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val page = getItem(position)

            holder.title?.text = page.title
            holder.image?.contentDescription = page.title
            bindIcon(holder, position, true)
            if (position == activePosition) (holder.image?.drawable as? Animatable)?.start()
        }

        /**
         * For the active-change payload, the active page starts its animation; any other page is
         * stopped and reset through `bindIcon`. Binds with no such payload fall back to the full
         * bind.
         */
        override fun onBindViewHolder(holder: PageViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.contains(PAYLOAD_ACTIVE_CHANGED)) {
                if (position == activePosition) (holder.image?.drawable as? Animatable)?.start()
                else bindIcon(holder, position, false)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        /**
         * Stops the animation once the page view leaves the window.
         */
        override fun onViewDetachedFromWindow(holder: PageViewHolder) {
            super.onViewDetachedFromWindow(holder)
            (holder.image?.drawable as? Animatable)?.stop()
        }

        override fun onViewRecycled(holder: PageViewHolder) {
            super.onViewRecycled(holder)
            // Drops the drawable so a recycled holder keeps no old image; the next bind sets one
            // again.
            holder.image?.setImageDrawable(null)
        }
    }

    internal class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both lookups may be null if the page layout lacks the id, so every use goes through
         * `?.`.
         */
        val title: TextView? = view.findViewById<TextView>(R.id.carousel_title)
        val image: ImageView? = view.findViewById<ImageView>(R.id.carousel_image)
    }

    internal class PageTransformer(factor: Float = 1f) : ViewPager2.PageTransformer {
        private val interpolator = AccelerateInterpolator(factor)

        override fun transformPage(page: View, position: Float) {
            // Alpha falls from 1 to 0 within half a page. With factor 1, position 0 gives 1,
            // position 0.25 gives 0.5 squared, which is 0.25, and any position at or past ±0.5
            // gives 0.
            page.alpha = interpolator.getInterpolation(1 - min(abs(position * 2), 1f))
        }
    }

    val pager: ViewPager2

    var pages: List<Page> = emptyList()
        set(value) {
            // Compares by identity, so a new but equal list still updates the adapter, while the
            // same instance changed in place does not.
            if (field !== value) {
                field = value
                // Make sure to update the adapter whenever setting the pages
                updateAdapter(pageLayout, value)
                scheduleAutoScroll()
            }
        }

    @LayoutRes
    var pageLayout: Int = 0
        set(value) {
            if (field != value) {
                field = value
                // Make sure to update the adapter whenever changing the layout
                updateAdapter(value, pages)
                scheduleAutoScroll()
            }
        }

    /**
     * A delay in milliseconds, passed to `postDelayed`; 0 or less turns auto-scroll off.
     */
    var autoScrollInterval: Long = 0L
        set(value) {
            if (field != value) {
                field = value
                scheduleAutoScroll()
            }
        }

    init {
        orientation = VERTICAL
        // Inflates the pager and indicator into this view; `findViewById` below depends on this.
        LayoutInflater.from(context).inflate(R.layout.molecule_carousel, this, true)
        pager = findViewById<ViewPager2>(R.id.pager).apply {
            setPageTransformer(Carousel.PageTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Holds a page selected mid-scroll until the scroll state returns to idle;
                // `NO_PAGE` means nothing is waiting.
                private var pendingPage = NO_PAGE

                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // A user drag stops the timer; any other non-idle state, such as settling,
                        // restarts it.
                        ViewPager2.SCROLL_STATE_DRAGGING -> cancelAutoScroll()
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            if (pendingPage != NO_PAGE) {
                                val page = pendingPage
                                // Posted so that the adapter notification runs after this callback
                                // returns, not inside the pager's scroll dispatch.
                                this@Carousel.post { pageActivated(page) }
                                scheduleAutoScroll()
                                pendingPage = NO_PAGE
                            }
                        }
                        else -> scheduleAutoScroll()
                    }
                }

                override fun onPageSelected(position: Int) {
                    // `this@apply` is the ViewPager2. A selection made while it is idle, such as
                    // one set without a scroll, is activated at once.
                    if (this@apply.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                        // Update the immediately page when it becomes active
                        this@Carousel.post { pageActivated(position) }
                        scheduleAutoScroll()
                    } else {
                        // Update page later
                        pendingPage = position
                    }
                }
            })
        }
        findViewById<ShapePageIndicator>(R.id.page_indicator).apply {
            // The indicator drives the pager through the `ViewPagerFakeDrag` wrapper, not
            // directly.
            setViewPager(ViewPagerFakeDrag(pager))
        }

        // Read attributes
        val ta = context.obtainStyledAttributes(attrs, R.styleable.Carousel, defStyleAttr, 0)
        // Goes through the setter; `pages` is still empty at this point, so any non-zero layout
        // leaves the pager with no adapter.
        pageLayout = ta.getResourceId(R.styleable.Carousel_pageLayout, 0)
        autoScrollInterval = ta.getInt(R.styleable.Carousel_autoScrollInterval, 0).toLong()
        ta.recycle()
    }

    private fun setPageAdapter(adapter: PageAdapter?) {
        // PageAdapter has no custom equals, so this is an identity check that skips resetting the
        // same adapter.
        if (this.adapter != adapter) {
            this.adapter = adapter
            pager.adapter = adapter
        }
    }

    // Marks the given page as active and refreshes the old and new page animations
    private fun pageActivated(position: Int) {
        (pager.adapter as? PageAdapter)?.apply {
            val oldPosition = activePosition
            activePosition = position
            // `NO_POSITION` is -1, so negative indexes are skipped. Going from page 0 to 2
            // notifies 0 and 2; if both are the same, that position is notified twice.
            if (oldPosition > RecyclerView.NO_POSITION) notifyItemChanged(oldPosition, PageAdapter.PAYLOAD_ACTIVE_CHANGED)
            if (position > RecyclerView.NO_POSITION) notifyItemChanged(position, PageAdapter.PAYLOAD_ACTIVE_CHANGED)
        }
    }

    private fun scheduleAutoScroll() {
        // Cancels first, so at most one run is ever pending.
        cancelAutoScroll()
        val adapter = this.adapter
        // Needs an attached view, an adapter with at least 2 pages, and a positive interval.
        if (isAttachedToWindow && adapter != null && adapter.itemCount > 1 && autoScrollInterval > 0) {
            handler.postDelayed(autoScrollRunnable, autoScrollInterval)
        }
    }

    fun updateAdapter(@LayoutRes layoutRes: Int, pages: List<Page>) {
        // A zero layout or an empty list removes the adapter, which also stops auto-scroll.
        if (layoutRes == 0 || pages.isEmpty()) {
            setPageAdapter(null)
            return
        }
        var adapter = this.adapter
        // A new adapter starts with `activePosition` 0; an adapter whose layout matches is reused
        // with its current active page.
        if (adapter == null || adapter.layoutRes != layoutRes) {
            adapter = PageAdapter(layoutRes).also {
                setPageAdapter(it)
            }
        }
        // The callback runs once the list is committed, when `itemCount` shows the new size.
        adapter.submitList(pages) { scheduleAutoScroll() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleAutoScroll()
    }

    override fun onDetachedFromWindow() {
        cancelAutoScroll()
        super.onDetachedFromWindow()
    }

    private fun cancelAutoScroll() = handler.removeCallbacks(autoScrollRunnable)

    companion object {
        // Doesn't conflict with valid page indexes
        private const val NO_PAGE = -1
    }
}
