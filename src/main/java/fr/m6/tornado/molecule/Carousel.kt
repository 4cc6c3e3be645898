/*
 * Combines a ViewPager2 and a ShapePageIndicator into a vertical carousel of title-and-image pages
 * that fade into each other and can auto-advance. Setting pageLayout or pages rebuilds or refills
 * the PageAdapter through updateAdapter, and each change reschedules one auto-scroll runnable on a
 * main-thread handler. A page-change callback records the selected page, deferring it while the
 * pager scrolls, then notifies the adapter with a payload so only that page's animatable image
 * runs. Auto-scroll stops during scrolls and on detach, and is re-armed on idle and on attach.
 */
package fr.m6.tornado.molecule

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Resources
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
import hu.welnovik.android.rtlmost.R.styleable
import fr.m6.tornado.widget.ViewPager2Controller

import hu.welnovik.android.rtlmost.R

import kotlin.math.abs
import kotlin.math.min

/**
 * A [Carousel] is a composition of a pager and a page indicator. A [PageAdapter] is also
 * provided to help displaying pages.
 */
class Carousel(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, R.attr.carouselStyle) {

   /**
    * A basic [ListAdapter] backing the carousel [pager], a [Carousel.Page] wrapping a title and
    * an image for each item.
    */
   class PageAdapter(@LayoutRes val pageLayout: Int) : ListAdapter<Page, ViewHolder>(PageItemCallback()) {

       /**
        * Page whose image may animate; both bind paths compare against it.
        */
       var selectedPagePosition = 0

       override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
           return ViewHolder(
               LayoutInflater.from(parent.context).inflate(pageLayout, parent, false)
           )
       }

      /**
       * Force-loads the image so each full bind starts from a fresh drawable.
       */
      override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         val title = getItem(position).title
         holder.titleView?.text = title
         holder.imageView?.contentDescription = title
         loadImage(holder, position, true)
         if (position == selectedPagePosition) {
            holder.startImageAnimation()
         }
      }

      /**
       * The payload bind touches only the image: the selected page starts animating, and other
       * pages reload an animatable image, returning it to its first frame.
       */
      override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(UPDATE_IMAGE_ANIMATION_PAYLOAD)) {
          if (position == selectedPagePosition) {
            holder.startImageAnimation()
          } else {
            loadImage(holder, position, false)
          }
        } else {
          onBindViewHolder(holder, position)
        }
      }

      /**
       * Drops the drawable so a reused holder does not keep the previous page's image.
       */
      override fun onViewRecycled(holder: ViewHolder) {
        holder.imageView?.setImageDrawable(null)
      }

      override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.cancelImageAnimation()
      }

      /**
       * When force is false, a static image is left as is. mutate() gives the drawable its own
       * state, so starting or stopping it leaves other drawables from the same resource alone.
       */
      fun loadImage(holder: ViewHolder, position: Int, force: Boolean) {
        holder.cancelImageAnimation()
        val imageView = holder.imageView
        if (imageView != null && (force || (imageView.drawable as? Animatable != null))) {
          val page = getItem(position)
          imageView.setImageResource(page.image)
          imageView.drawable?.mutate()
        }
      }

      fun ViewHolder.startImageAnimation() {
        (imageView?.drawable as? Animatable)?.start()
      }

      fun ViewHolder.cancelImageAnimation() {
        (imageView?.drawable as? Animatable)?.stop()
      }

      companion object {
         val UPDATE_IMAGE_ANIMATION_PAYLOAD = Any()
      }
   }

   private class PageItemCallback : DiffUtil.ItemCallback<Page>() {

       /**
        * Pages match when both title and image are equal.
        */
       override fun areItemsTheSame(oldItem: Page, newItem: Page): Boolean {
           return oldItem == newItem
       }

       /**
        * Never equal, so every kept page is fully rebound on each submitList.
        */
       override fun areContentsTheSame(oldItem: Page, newItem: Page): Boolean {
           return false
       }
   }

   /**
    * Wraps a title and an image resource.
    */
   data class Page(val title: String?, @DrawableRes val image: Int)

   class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      val titleView: TextView? = view.findViewById(R.id.carousel_title)
      val imageView: ImageView? = view.findViewById(R.id.carousel_image)
   }

   /**
    * A [ViewPager2.PageTransformer] that alpha transition between pages.
    */
   private class SinglePageFadePageTransformer(factor: Float, mask: Int) : ViewPager2.PageTransformer {

       /**
        * Mask bit 0x01 replaces the factor with 1, a quadratic ease-in; the carousel passes mask
        * 1.
        */
       private val interpolator: TimeInterpolator = AccelerateInterpolator(if (mask and 0x01 != 0) 1f else factor)
       override fun transformPage(page: View, position: Float) {
         // Position 0.25 gives 1 - 0.5 = 0.5, eased to 0.25; any |position| of 0.5 or more gives
         // 0.
         val alpha = 1f - min(2 * abs(position), 1f)
         page.alpha = interpolator.getInterpolation(alpha)
       }
   }

   private var pageAdapter: PageAdapter? = null

   /**
    * The underlying page [ViewPager2].
    */
   private val pager: ViewPager2

   /**
    * The delay in milliseconds between each scroll.
    */
   var autoScrollInterval: Long = 0
       set(value) {
         if (field != value) {
            field = value
            scheduleAutoScroll()
         }
       }

   /**
    * The layout backing a page view.
    *
    * @see [pages]
    */
   @LayoutRes
   var pageLayout: Int = 0
       set(@LayoutRes value) {
         if (field != value) {
            field = value
            updateAdapter(value, pages)
            scheduleAutoScroll()
         }
       }

   /**
    * The list of pages displayed in this carousel.
    *
    * If left empty, nothing will be displayed.
    */
   var pages: List<Page> = emptyList()
       set(value) {
         // Identity check: a new list with equal contents still resubmits, while an in-place edit
         // does not.
         if (field !== value) {
            field = value
            updateAdapter(pageLayout, value)
            scheduleAutoScroll()
         }
       }

   private fun setPageAdapter(pageAdapter: PageAdapter?) {
      if (this.pageAdapter !== pageAdapter) {
         this.pageAdapter = pageAdapter
         pager.adapter = pageAdapter
      }
   }

   /**
    * A new PageAdapter is made only when the layout changes. Auto-scroll is rescheduled from the
    * commit callback, once itemCount reflects the new list.
    */
   fun updateAdapter(@LayoutRes pageLayout: Int, pages: List<Page>) {
      if (pageLayout == Resources.ID_NULL || pages.isEmpty()) {
         setPageAdapter(null)
      } else {
         if (pageAdapter == null || pageAdapter?.pageLayout != pageLayout) {
            setPageAdapter(PageAdapter(pageLayout))
         }
         pageAdapter?.submitList(pages) { scheduleAutoScroll() }
      }
   }

   /**
    * Declared above init so they exist when the setters called from init reach scheduleAutoScroll.
    */
   private val scrollHandler = Handler(Looper.getMainLooper())
   /**
    * Wraps around: with 3 pages at item 2 it goes to (2 + 1) % 3 = 0. Each post runs once; the
    * page-change callback schedules the next.
    */
   private val autoScrollRunnable = Runnable {
      val pagesCount = pageAdapter?.itemCount ?: 0
      if (pagesCount > 1) {
         pager.setCurrentItem((pager.currentItem + 1) % pagesCount)
      }
   }

   override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      scheduleAutoScroll()
   }

   override fun onDetachedFromWindow() {
      stopAutoScroll()
      super.onDetachedFromWindow()
   }

   init {
      orientation = VERTICAL
      LayoutInflater.from(context).inflate(R.layout.molecule_carousel, this, true)
      // pager must be set before pageLayout below, whose setter writes pager.adapter.
      pager = findViewById(R.id.pager)
      @Suppress("MagicNumber")
      pager.setPageTransformer(
         SinglePageFadePageTransformer(0f, 1)
      )
      val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
         var pendingPosition = RecyclerView.NO_POSITION
         // Dragging or settling cancels auto-scroll; on idle, a selection recorded during the
         // scroll is applied.
         override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
               val toSelect = pendingPosition
               if (toSelect != RecyclerView.NO_POSITION) {
                  // Apply the selection deferred while the pager was scrolling
                  post {
                     // Every item gets the payload, so the old page is reset and the new one
                     // started.
                     pageAdapter?.apply {
                        if (selectedPagePosition != toSelect) {
                           selectedPagePosition = toSelect
                           @Suppress("MagicNumber")
                           notifyItemRangeChanged(0, itemCount, PageAdapter.UPDATE_IMAGE_ANIMATION_PAYLOAD)
                        }
                     }
                  }
                  pendingPosition = RecyclerView.NO_POSITION
               }
               scheduleAutoScroll()
            } else {
               stopAutoScroll()
            }
         }

         // While scrolling, the selection is stored and applied when the state returns to idle.
         override fun onPageSelected(position: Int) {
            if (pager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
               post {
                  pageAdapter?.apply {
                     if (selectedPagePosition != position) {
                        selectedPagePosition = position
                        @Suppress("MagicNumber")
                        notifyItemRangeChanged(0, itemCount, PageAdapter.UPDATE_IMAGE_ANIMATION_PAYLOAD)
                     }
                  }
               }
               scheduleAutoScroll()
            } else {
               pendingPosition = position
            }
         }
      }
      pager.registerOnPageChangeCallback(pageChangeCallback)

      val pageIndicator = findViewById<ShapePageIndicator>(R.id.page_indicator)
      pageIndicator.setViewPager(ViewPager2Controller(pager))

      // Index 1 is read as the page layout and index 0 as the interval; both default to 0, giving
      // no adapter and no auto-scroll.
      val array = context.obtainStyledAttributes(attrs, styleable.Carousel, R.attr.carouselStyle, 0)
      pageLayout = array.getResourceId(1, 0)
      @Suppress("MagicNumber")
      autoScrollInterval = array.getInt(0, 0).toLong()
      array.recycle()
   }

   fun stopAutoScroll() {
      @Suppress("DeprecatedCallableAddReplaceWith")
      scrollHandler.removeCallbacks(autoScrollRunnable)
   }

   /**
    * Cancelling first keeps at most one run pending.
    */
   fun scheduleAutoScroll() {
      stopAutoScroll()
      val adapter = pageAdapter
      if (isAttachedToWindow && adapter != null && adapter.itemCount > 1 && autoScrollInterval > 0) {
         scrollHandler.postDelayed(autoScrollRunnable, autoScrollInterval)
      }
   }
}
