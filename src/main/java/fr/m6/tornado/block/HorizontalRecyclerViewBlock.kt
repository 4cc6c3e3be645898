/*
 * Builds a block that shows a title, an optional selector row and a horizontally scrolling paged
 * list whose item width depends on the width available. Width-dependent setup runs in a
 * pre-measure callback: it picks the short or long title, computes the item width and how many
 * items fit, then creates the adapter and hands it any items already stored. Items and colour
 * hints set before that callback are kept in fields and applied when it runs; later calls go
 * straight to the adapter. updateExpandActionVisibility combines title, selector, item count and
 * column count to decide where the expand action appears. A custom snap helper and item decoration
 * shape scrolling and spacing.
 */
package fr.m6.tornado.block

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.view.doOnNextLayout
import androidx.core.view.marginEnd
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import fr.m6.tornado.block.adapter.TemplateListAdapter
import fr.m6.tornado.view.setDrawable
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import fr.m6.tornado.selector.TornadoSelector
import app.selector.SelectorFactory
import fr.m6.tornado.template.TornadoTemplate
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactory
import com.obnomex.tornado.widget.PreMeasureLayout
import fr.m6.tornado.widget.doOnPreMeasure

import hu.welnovik.android.rtlmost.R

import kotlin.math.abs
import kotlin.properties.Delegates

/**
 * A block with a horizontal scrolling list.
 */
class HorizontalRecyclerViewBlock<Item, Template : TornadoTemplate>(
        override val view: View,
        templateFactory: TemplateFactory,
        selectorFactory: SelectorFactory?,
        templateBinder: TemplateBinder,
        diffCallback: DiffUtil.ItemCallback<Item>,
        titleBreakpoint: Int = view.resources.getDimensionPixelSize(
                R.dimen.width_block_titleBreakpoint
        ),
        marginHorizontal: Int = view.resources.getDimensionPixelSize(
                R.dimen.marginHorizontal_block_list
        ),
        marginVertical: Int = view.resources.getDimensionPixelSize(
                R.dimen.marginVertical_block_list
        ),
        partialVisibleWidth: PartialVisibleWidth = PartialVisibleWidth.Fixed(
                16f,
                TypedValue.COMPLEX_UNIT_DIP
        )
) : AbstractTornadoBlock<Item>(), RecycledViewPoolConsumer {

    // region Fields

    private val selectorViewGroup: ViewGroup = view.findViewById(R.id.viewgroup_horizontalrecyclerviewblock_selector)
    /**
     * Null when there is no factory; otherwise the selector view is inserted first in the selector
     * group, and the group stays hidden until setSelectors receives a non-empty list.
     */
    private val selector: TornadoSelector? = selectorFactory?.create(view as ViewGroup)?.also {
        selectorViewGroup.addView(it.view, 0)
        selectorViewGroup.visibility = View.GONE
    }
    private val titleViewGroup: View = view.findViewById(R.id.viewgroup_horizontalrecyclerviewblock_title)
    private val titleView: TextView = view.findViewById(R.id.textview_horizontalrecyclerviewblock_title)
    private val titleExpandActionView: View = view.findViewById(R.id.button_horizontalrecyclerviewblock_titleexpandaction)
    private val selectorExpandActionView: View = view.findViewById(R.id.button_horizontalrecyclerviewblock_selectorexpandaction)
    private val preMeasureLayout: PreMeasureLayout = view.findViewById(R.id.premeasurelayout_horizontalrecyclerviewblock)
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview_horizontalrecyclerviewblock)
    private val snapHelper = HorizontalBlockSnapHelper()

    /**
     * Number of whole item widths that fit in the available width. Each change re-runs
     * updateExpandActionVisibility, which compares the item count with it; at its initial 0, any
     * non-empty list counts as partial content.
     */
    private var columns: Int by Delegates.observable(0) { _, _, _ ->
        updateExpandActionVisibility()
    }

    /**
     * End padding captured at construction, restored whenever no room has to be reserved for the
     * expand button.
     */
    private val selectorDefaultPaddingEnd = selector?.view?.paddingEnd ?: 0

    /**
     * Width plus end margin of the selector expand button, known only after its first layout and 0
     * before; each change re-evaluates the padding logic.
     */
    private var selectorExpandActionViewPaddingEnd: Int by Delegates.observable(0) { _, _, _ ->
        updateExpandActionVisibility()
    }

    override val backgroundImageView: ImageView = view.findViewById(R.id.imageView_horizontalrecyclerviewblock_background)

    // endregion

    // region Properties

    private var shortTitle: String? = null

    private var longTitle: String? = null

    /**
     * True once the measured width reaches titleBreakpoint; updateTitle then prefers the long
     * title.
     */
    private var isUsingLongTitle: Boolean = false

    /**
     * Null until the pre-measure callback runs, so setItems before then only stores its arguments.
     */
    private var adapter: TemplateListAdapter<Item>? = null

    private var items: PagedList<Item>? = null

    private var backgroundColorHint: Int? = null

    // endregion

    init {
        // Kept as a local so the pre-measure callback can set its prefetch count later.
        val layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(HorizontalItemMarginDecoration(marginHorizontal, marginVertical))
        recyclerView.isNestedScrollingEnabled = false
        snapHelper.attachToRecyclerView(recyclerView)

        // All three views share one handler; the title group's clickability is toggled separately
        // in updateExpandActionVisibility.
        titleViewGroup.setOnClickListener(::onExpandActionClick)
        titleExpandActionView.setOnClickListener(::onExpandActionClick)
        selectorExpandActionView.setOnClickListener(::onExpandActionClick)

        // Keep room for the expand action button once its size is known
        selectorExpandActionView.doOnNextLayout {
            // For example, a 40px wide button with an 8px end margin reserves 48px.
            selectorExpandActionViewPaddingEnd = it.width + it.marginEnd
        }

        // Built once and reused for every adapter the pre-measure callback creates.
        val differConfig = AsyncDifferConfig.Builder(diffCallback).build()

        // The title and the list sizing depend on the available width, so they are set up once it is known
        preMeasureLayout.doOnPreMeasure { availableWidth ->
            isUsingLongTitle = availableWidth >= titleBreakpoint
            updateTitle()

            // The computed width is also passed to the adapter, so items and column count use the
            // same value.
            val itemWidth = partialVisibleWidth.computeItemWidth(view.context, templateFactory, availableWidth, marginHorizontal)
            // For example, 1080px available and 320px items give 3 columns; a non-positive width
            // gives 0 and avoids dividing by zero.
            columns = if (itemWidth > 0) availableWidth / itemWidth else 0
            // Prefetches as many items as fit in one row.
            layoutManager.initialPrefetchItemCount = columns

            // A new adapter is created each time this callback runs; it receives the stored hint
            // and items so data set before measuring is not lost.
            adapter = TemplateListAdapter<Item>(templateFactory, templateBinder, differConfig, itemWidth).also {
                it.backgroundColorHint = backgroundColorHint
                it.submitList(items)
                recyclerView.adapter = it
            }
        }
    }

    // region Override AbstractTornadoBlock

    override fun restoreState(state: Bundle) {
        // Scrolling is stopped and the snap helper detached while the hierarchy state is restored;
        // reattaching afterwards also re-runs the helper's snap to the nearest existing view.
        recyclerView.stopScroll()
        snapHelper.attachToRecyclerView(null)
        recyclerView.restoreHierarchyState(state.getSparseParcelableArray(STATE_RECYCLERVIEW))
        snapHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Saves the list's view hierarchy state under STATE_RECYCLERVIEW, the key restoreState reads
     * back.
     */
    override fun saveState(): Bundle {
        return Bundle().apply {
            putSparseParcelableArray(
                    STATE_RECYCLERVIEW,
                    SparseArray<Parcelable>().also {
                        recyclerView.saveHierarchyState(it)
                    }
            )
        }
    }

    /**
     * A null colour removes the background instead of setting one.
     */
    override fun setBackgroundColor(@ColorInt color: Int?) {
        if (color != null) {
            view.setBackgroundColor(color)
        } else {
            view.background = null
        }
    }

    override fun setBackgroundDrawable(drawable: Drawable?, name: String?) {
        backgroundImageView.setDrawable(drawable, name)
    }

    override fun setCurrentSelectorIndex(currentSelectorIndex: Int) {
        selector?.setSelectedIndex(currentSelectorIndex)
    }

    /**
     * Stored values let a later adapter creation pick them up; visibility is rechecked because the
     * item count is compared with columns.
     */
    override fun setItems(items: PagedList<Item>?, backgroundColorHint: Int?) {
        this.items = items
        this.backgroundColorHint = backgroundColorHint
        updateExpandActionVisibility()

        adapter?.also {
            it.backgroundColorHint = backgroundColorHint
            it.submitList(items)
        }
    }

    override fun setOnSelectorClickListener(onSelectorClickListener: ((index: Int?) -> Unit)?) {
        selector?.apply {
            setOnSelectorClickListener(onSelectorClickListener)
        }
    }

    override fun setRecycledViewPool(sharedRecycledViewPool: RecyclerView.RecycledViewPool) {
        recyclerView.setRecycledViewPool(sharedRecycledViewPool)
    }

    /**
     * The group's visibility is set before updateExpandActionVisibility, which reads it; a null or
     * empty list hides the group.
     */
    override fun setSelectors(selectors: List<String>?) {
        selectorViewGroup.apply { visibility = if (selectors != null && !selectors.isEmpty()) View.VISIBLE else View.GONE }
        selector?.apply { setSelectors(selectors) }
        updateExpandActionVisibility()
    }

    /**
     * updateTitle runs first so the title view's visibility is current when the expand action is
     * placed.
     */
    override fun setTitle(shortTitle: String?, longTitle: String?) {
        this.shortTitle = shortTitle
        this.longTitle = longTitle
        updateTitle()
        updateExpandActionVisibility()
    }

    // endregion

    // region Behavior

    private fun onExpandActionClick(view: View) {
        // Does nothing when no expand listener is set on the base class listeners.
        listeners.onExpandActionClickListener?.invoke()
    }

    fun updateTitle() {
        // The long title is used only when the width allows it and it is non-empty; otherwise the
        // short title, and a null or empty result hides the view.
        val title = if (isUsingLongTitle && !this.longTitle.isNullOrEmpty()) this.longTitle else this.shortTitle
        titleView.setTextAndGoneIfNullOrEmpty(title)
    }

    fun updateExpandActionVisibility() {
        // Example: no selector or one selector, 5 items and 3 columns gives partial content; with
        // two or more selectors the content counts as partial whatever the item count.
        val hasSingleSelectorWithPartialContent = (selector?.count ?: 0) <= 1 && (items?.size ?: 0) > columns
        val hasPartialContent = hasSingleSelectorWithPartialContent || (selector?.count ?: 0) > 1

        // Set the title view as clickable, if the expand action is possible
        titleViewGroup.isClickable = hasPartialContent

        // Show the title expand action button, if the title is displayed or there is no selector
        titleExpandActionView.visibility = if (hasPartialContent && (titleView.visibility == View.VISIBLE || selectorViewGroup.visibility == View.GONE)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Show the selector expand action button, if the title is not displayed and the selector is
        selectorExpandActionView.visibility = if (hasPartialContent && selectorViewGroup.visibility == View.VISIBLE && titleView.visibility == View.GONE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Reserve a padding on the last selector for the expand action view
        selector?.view?.also {
            val end = if (selectorExpandActionView.visibility == View.VISIBLE &&
                          (it.canScrollHorizontally(-1) || it.canScrollHorizontally(1))) {
                // If the users can scroll the selector view, and the expand action view is displayed,
                // we put a padding for the expand action view to be visible and to make the last
                // selector scrollable
                selectorExpandActionViewPaddingEnd
            } else {
                // otherwise fallback to the initial selector view padding end
                selectorDefaultPaddingEnd
            }

            // Only the end padding changes; start, top and bottom keep their current values.
            it.setPaddingRelative(it.paddingStart, it.paddingTop, end, it.paddingBottom)
        }
    }

    // endregion

    class HorizontalBlockSnapHelper : LinearSnapHelper() {

        /**
         * Own reference, used to read the adapter's item count and child adapter positions.
         */
        private var recyclerView: RecyclerView? = null

        private var orientationHelper: OrientationHelper? = null

        override fun attachToRecyclerView(recyclerView: RecyclerView?) {
            super.attachToRecyclerView(recyclerView)

            // Dropping the cached helper when the list changes forces getHelper to build one for
            // the new layout manager.
            if (this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView
                orientationHelper = null
            }
        }

        /**
         * The last item (when there are at least two) aligns its end edge with the list's end;
         * every other item aligns its start edge with the list's start. Example: a target starting
         * at 120px with 16px start padding and clipToPadding scrolls 104px. Only x is returned; y
         * is always 0.
         */
        override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
            val helper = getHelper(layoutManager)
            val adapter = recyclerView?.adapter
            val lastPosition = if (recyclerView != null && adapter != null) adapter.itemCount - 1 else RecyclerView.NO_POSITION

            val targetPosition: Int
            val referencePosition: Int
            if (lastPosition > 0 && recyclerView?.getChildAdapterPosition(targetView) == lastPosition) {
                targetPosition = helper.getDecoratedEnd(targetView)
                referencePosition = if (layoutManager.clipToPadding) {
                    helper.endAfterPadding
                } else {
                    helper.end
                }
            } else {
                targetPosition = helper.getDecoratedStart(targetView)
                // Without clipToPadding the reference is the list's own edge, 0.
                referencePosition = if (layoutManager.clipToPadding) helper.startAfterPadding else 0
            }

            val offset = targetPosition - referencePosition

            return intArrayOf(offset, 0)
        }

        /**
         * Returns null, so no smooth snap scroll is made, when the layout manager gives no scroll
         * vectors or the helper is detached.
         */
        override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
            val context = recyclerView?.context
            return if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider || context == null) {
                null
            } else object : LinearSmoothScroller(context) {

                /**
                 * Once the target is laid out, replaces the scroll with the distance computed by
                 * the same snap rule, decelerating to it.
                 */
                override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                    val snapDistances = calculateDistanceToFinalSnap(layoutManager, targetView)
                    val dx = snapDistances[0]
                    val dy = snapDistances[1]
                    // Duration comes from the larger axis distance; a zero duration leaves the
                    // action unchanged.
                    val time = calculateTimeForDeceleration(maxOf(abs(dx), abs(dy)))
                    if (time > 0) {
                        action.update(dx, dy, time, mDecelerateInterpolator)
                    }
                }

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel: at 480 dpi, 60 / 480 gives 0.125ms per pixel.
                    return HugeMillisPerInch / displayMetrics.densityDpi
                }
            }
        }

        /**
         * Picks the child whose start is nearest the start edge; the last adapter item also
         * competes by its end distance to the end edge, so at the end of the list it can win and
         * snap flush right. Strict comparisons keep the earlier child on ties.
         */
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            val childCount = layoutManager.childCount
            if (childCount == 0) {
                return null
            }

            val helper = getHelper(layoutManager)
            val start = if (layoutManager.clipToPadding) helper.startAfterPadding else 0
            val end = if (layoutManager.clipToPadding) helper.endAfterPadding else helper.end
            val adapter = recyclerView?.adapter
            val lastPosition = if (recyclerView != null && adapter != null) adapter.itemCount - 1 else RecyclerView.NO_POSITION

            var minDistance = Int.MAX_VALUE
            var foundView: View? = null

            for (i in 0 until childCount) {
                // The !! relies on every index below childCount having a child.
                val view = layoutManager.getChildAt(i)!!
                val distance = abs(helper.getDecoratedStart(view) - start)
                if (distance < minDistance) {
                    minDistance = distance
                    foundView = view
                }

                if (recyclerView?.getChildAdapterPosition(view) == lastPosition && lastPosition != RecyclerView.NO_POSITION) {
                    val endDistance = abs(helper.getDecoratedEnd(view) - end)
                    if (endDistance < minDistance) {
                        minDistance = endDistance
                        foundView = view
                    }
                }
            }

            return foundView
        }

        /**
         * The cached helper is reused only while it belongs to the same layout manager; otherwise
         * a new horizontal helper replaces it.
         */
        private fun getHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
            return orientationHelper?.takeIf { it.layoutManager == layoutManager }
                   ?: OrientationHelper.createHorizontalHelper(layoutManager).also {
                       orientationHelper = it
                   }
        }

        companion object {
            private const val HugeMillisPerInch = 60f
        }
    }

    /**
     * Each item gets the horizontal margin on its start side (left in LTR, right in RTL) and the
     * vertical margin above and below; the last item gets it on both sides. Example: margin 16 in
     * LTR gives left 16 to every item and right 16 only to the last.
     */
    class HorizontalItemMarginDecoration(
            val horizontalMargin: Int,
            val verticalMargin: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val direction = parent.layoutDirection
            val adapter = parent.adapter
            val isLast = adapter != null && parent.getChildAdapterPosition(view) == adapter.itemCount - 1
            val startMargin = if (direction == View.LAYOUT_DIRECTION_LTR || isLast) horizontalMargin else 0
            val endMargin = if (direction == View.LAYOUT_DIRECTION_RTL || isLast) horizontalMargin else 0
            outRect.set(startMargin, verticalMargin, endMargin, verticalMargin)
        }
    }

    companion object {
        /**
         * Bundle key shared by saveState and restoreState.
         */
        private const val STATE_RECYCLERVIEW = "recyclerViewState"
    }
}
