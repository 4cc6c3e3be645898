/*
 * Shows a titled horizontal list of paged items with an optional selector row, paging-style
 * snapping and saved scroll state. The constructor wires a horizontal LinearLayoutManager, a
 * spacing decoration and the snap helper, then registers a one-shot pre-measure listener. Only
 * once that listener sees a positive width does it compute the column count and column width and
 * build the adapter. Until then, bindItem only stores the block and items, and the listener
 * submits the stored list when it creates the adapter. updateVisibility recomputes the title,
 * expand buttons and selector padding whenever items, selectors, labels, columns or the expand
 * button's measured width change.
 */
package app.block

import fr.m6.tornado.view.setDrawable
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.block.recycler.TemplateAdapter
import app.cards.ItemView
import app.resources4.DimenResources as Dimens
import app.resources8.ViewIds
import app.selector.SelectorFactory
import androidx.core.view.MarginLayoutParamsCompat
import app.blocks.BlockItem
import app.ui.ConstantResultAction
import app.ui.FunctionBindings
import app.ui2.setTextOrHide
import fr.m6.tornado.template.binder.TemplateBinder
import com.obnomex.tornado.widget.PreMeasureLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.properties.Delegates
import ui.template.TemplateFactory

class HorizontalRecyclerBlock<Block : Any, Item : Any, Template : ItemView>(
    override val view: View,
    templateFactory: TemplateFactory<out Template>,
    selectorFactory: SelectorFactory<out BlockItem>?,
    templateBinder: TemplateBinder<in Item>,
    diffCallback: DiffUtil.ItemCallback<Item>,
    @Px titleBreakpoint: Int = view.resources.getDimensionPixelSize(Dimens.width_block_titleBreakpoint),
    @Px horizontalSpacing: Int = view.resources.getDimensionPixelSize(Dimens.marginHorizontal_block_list),
    @Px verticalSpacing: Int = view.resources.getDimensionPixelSize(Dimens.marginVertical_block_list),
    partialVisibleWidth: PartialVisibleWidth = Fixed(16F, TypedValue.COMPLEX_UNIT_DIP)
) : AbstractBlockView<Block, Item>(), ViewHolderBinder {

    private val selectorContainer = view.findViewById<ViewGroup>(ViewIds.viewgroup_horizontalrecyclerviewblock_selector)
    /**
     * The selector view goes in front of the container's other children, and the container starts
     * gone until setSelectors receives a non-empty list.
     */
    private val selectorView = selectorFactory?.create(view as ViewGroup)
        ?.also {
            selectorContainer.addView(it.view, 0)
            selectorContainer.visibility = View.GONE
        }

    private val titleContainer = view.findViewById<View>(ViewIds.viewgroup_horizontalrecyclerviewblock_title)
    private val titleText = view.findViewById<TextView>(ViewIds.textview_horizontalrecyclerviewblock_title)
    private val titleExpandButton = view.findViewById<View>(ViewIds.button_horizontalrecyclerviewblock_titleexpandaction)
    private val selectorExpandButton =
        view.findViewById<View>(ViewIds.button_horizontalrecyclerviewblock_selectorexpandaction)

    private val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerview_horizontalrecyclerviewblock)

    private val snapHelper = PagingSnapHelper()

    /**
     * Starts at 0, so before the first measure any non-empty list counts as having more items than
     * columns. Each change reruns updateVisibility.
     */
    private var columns by Delegates.observable(0) { _, _, _ ->
        updateVisibility()
    }

    /**
     * Captured once at construction, and restored whenever the selector does not need room for the
     * expand button.
     */
    @Px
    private val selectorPaddingEnd: Int = selectorView?.view?.paddingEnd ?: 0

    /**
     * Written only by the one-shot layout listener on selectorExpandButton, which reruns
     * updateVisibility with the measured value.
     */
    private var selectorExpandActionViewPaddingEnd by Delegates.observable<Int>(0) { _, _, _ ->
        updateVisibility()
    }

    private val backgroundImage = view.findViewById<ImageView>(ViewIds.imageView_horizontalrecyclerviewblock_background)

    private var block: Block? = null
    /**
     * Kept so the adapter, which is created later during pre-measure, can be handed the list that
     * was already bound.
     */
    private var items: androidx.paging.PagedList<Item>? = null
    private var adapter: TemplateAdapter<Block, Item>? = null
    /**
     * Set during pre-measure when the measured width reaches titleBreakpoint; it decides which
     * label updateTitle shows.
     */
    private var wideLayout: Boolean = false
    private var defaultTitle: String? = null
    private var title: String? = null

    init {
        val preMeasureLayout =
            view.findViewById<PreMeasureLayout>(ViewIds.premeasurelayout_horizontalrecyclerviewblock)

        val layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)

        recyclerView.layoutManager = layoutManager

        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                horizontalSpacing,
                verticalSpacing
            )
        )

        // With nested scrolling off, horizontal drags in this list do not dispatch nested scroll
        // events to scrolling parents.
        recyclerView.isNestedScrollingEnabled = false

        snapHelper.attachToRecyclerView(recyclerView)

        titleContainer.setOnClickListener { showAll() }
        titleExpandButton.setOnClickListener { showAll() }
        // Unlike the title, which calls showAll directly, the selector's expand button forwards to
        // the root view's own click listener.
        selectorExpandButton.setOnClickListener {
            view.performClick()
        }

        selectorExpandButton.addOnLayoutChangeListener(object : OnLayoutChangeListener {

            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {

                // Removing itself on the first layout means the button width is read once; later
                // size changes do not update the reserved padding.
                v.removeOnLayoutChangeListener(this)

                val width = v.width
                val layoutParams = v.layoutParams

                // Width of the expand button including its end margin
                selectorExpandActionViewPaddingEnd =
                    width + ((layoutParams as? MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)
            }

        })

        val asyncDifferConfig = AsyncDifferConfig.Builder(diffCallback).build()

        val listener = PreMeasureListener(
            preMeasureLayout,
            partialVisibleWidth,
            templateFactory,
            horizontalSpacing,
            templateBinder,
            asyncDifferConfig,
            layoutManager,
            titleBreakpoint
        )

        // Adds the listener only if the layout's listener collection does not already contain it.
        if (listener !in preMeasureLayout.listeners) {
            preMeasureLayout.listeners += listener
        }
    }

    /**
     * Saves the RecyclerView's view hierarchy state, including its layout manager scroll position,
     * under the key that restoreState reads back.
     */
    override fun saveState(): Bundle? {
        return Bundle().apply {
            val recyclerViewState = SparseArray<Parcelable?>()
            recyclerView.saveHierarchyState(recyclerViewState)
            putSparseParcelableArray("recyclerViewState", recyclerViewState)
        }
    }

    override fun setLabels(defaultTitle: String?, title: String?) {
        this.defaultTitle = defaultTitle
        this.title = title

        updateTitle()
        updateVisibility()
    }

    override fun hide() {
        backgroundImage.setDrawable(null, null)
    }

    override fun bindItem(block: Block?, items: androidx.paging.PagedList<Item>?, containerWidth: Int?) {

        this.block = block
        this.items = items

        updateVisibility()

        adapter?.run {
            this.block = block
            this.containerWidth = containerWidth
            this.submitList(items)
        }
    }

    /**
     * Does nothing while no block is bound.
     */
    private fun showAll() {
        block?.run { callbacks.blockClick?.invoke(this) }
    }

    private fun updateVisibility() {
        // Example: selector count 1, 5 items and 3 columns gives 5 > 3, so the title is clickable
        // and an expand button is shown.
        val canSelect = (selectorView?.count ?: 0) > 1

        val hasItemsToDisplay = canSelect || (items?.size ?: 0) > columns

        titleContainer.isClickable = hasItemsToDisplay

        // These two conditions never both hold. A visible title gets the title button. A gone
        // title with a visible selector gets the selector button. If both the title and the
        // selector are gone, the title button is used.
        titleExpandButton.visibility =
            if (hasItemsToDisplay && (titleText.isVisible || selectorContainer.isGone)) View.VISIBLE else View.GONE

        selectorExpandButton.visibility =
            if (hasItemsToDisplay && selectorContainer.isVisible && titleText.isGone) View.VISIBLE else View.GONE

        selectorView?.run {
            view?.run {
                // Room for the expand button is reserved only when the selector view itself can
                // scroll horizontally in either direction.
                val withExpandButtonPaddingEnd =
                    canScrollHorizontally(HORIZONTAL_BACK) || canScrollHorizontally(HORIZONTAL_FORWARD)
                val visible = selectorExpandButton.isVisible
                // Example: a 40 px expand button with an 8 px end margin gives an end padding of
                // 48. Otherwise the original padding captured at construction comes back.
                val paddingEnd = if (visible && withExpandButtonPaddingEnd)
                    selectorExpandActionViewPaddingEnd
                else
                    selectorPaddingEnd

                setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
            }
        }
    }

    /**
     * A null color clears the background entirely instead of painting a color.
     */
    override fun setPosition(color: Int?) {

        if (color != null) {
            view.setBackgroundColor(color)
        } else {
            view.background = null
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return

        // Stops any running scroll and detaches the snap helper while the saved state is applied,
        // then reattaches it. This way the restored offset is set without the helper acting on the
        // scroll.
        recyclerView.stopScroll()
        snapHelper.attachToRecyclerView(null)

        val recyclerViewState = savedInstanceState.getSparseParcelableArray<Parcelable>("recyclerViewState")
        recyclerView.restoreHierarchyState(recyclerViewState)

        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun setOnProgress(onProgress: ((block: Block?, progress: Int?) -> Unit)?) {
        // Passes a null listener when either onProgress or block is null. The block is taken as it
        // is at this call, so a later bindItem does not change it.
        selectorView?.setOnSelectorClickListener(onProgress
            ?.takeUnless { block == null }
            ?.let { FunctionBindings.partialBind(it, block) }
            ?.let { ConstantResultAction(it) })
    }

    override fun setSelectors(selectors: List<String>?) {
        // The container is visible only for a non-null, non-empty list.
        selectorContainer.visibility =
            if (selectors?.isEmpty() == false) View.VISIBLE else View.GONE

        selectorView?.setSelectors(selectors)

        updateVisibility()
    }

    private fun updateTitle() {

        // A wide layout prefers title and falls back to defaultTitle when title is null or empty.
        // A narrow layout always uses defaultTitle.
        val displayTitle = when (wideLayout) {
            true -> if (title.isNullOrEmpty()) defaultTitle else title
            false -> defaultTitle
        }

        titleText.setTextOrHide(displayTitle)
    }

    /**
     * Uses the given pool for this list's views, so recycled item views can come from a pool that
     * other lists also use.
     */
    override fun bindViewHolder(pool: RecyclerView.RecycledViewPool) {
        recyclerView.setRecycledViewPool(pool)
    }

    override fun setLayoutRes(layoutRes: Int) {
        // The layoutRes value is forwarded unchanged as the selector's selected index.
        selectorView?.setSelectedIndex(layoutRes)
    }

    override fun getImageView(): ImageView {
        return backgroundImage
    }

    override fun notifyPayload(position: Int, payload: Any) {
        // Has no effect before pre-measure has created the adapter.
        adapter?.notifyItemChanged(position, payload)
    }

    /**
     * Left-to-right, every item gets horizontalSpacing on its left and the last item also gets it
     * on its right. Right-to-left mirrors this. Example, spacing 16 with three items in LTR: left
     * offsets 16, 16, 16 and right offsets 0, 0, 16. Every item gets verticalSpacing above and
     * below.
     */
    class SpacingItemDecoration(
        @param:Px private val horizontalSpacing: Int,
        @param:Px private val verticalSpacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // With no adapter attached, no item counts as the last one.
            val isLastItem = parent.adapter?.let { parent.getChildAdapterPosition(view) == it.itemCount - 1 } ?: false
            outRect.set(
                when {
                    isRtl && !isLastItem -> 0
                    else -> horizontalSpacing
                },
                verticalSpacing,
                when {
                    isRtl || isLastItem -> horizontalSpacing
                    else -> 0
                },
                verticalSpacing
            )
        }

    }

    /**
     * Snaps the child closest to the start, or the last item when it is closest to the end.
     */
    class PagingSnapHelper : SnapHelper() {

        /**
         * Kept so snapping can map child views to adapter positions and find the last item.
         */
        private var recyclerView: RecyclerView? = null

        /**
         * Cached and cleared whenever a different RecyclerView is attached.
         */
        private var orientationHelper: OrientationHelper? = null

        override fun attachToRecyclerView(recyclerView: RecyclerView?) {
            super.attachToRecyclerView(recyclerView)

            if (this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView
                orientationHelper = null
            }
        }

        override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
            // The cached helper is reused only if it was built for this same layout manager.
            val helper = orientationHelper?.takeIf { it.layoutManager === layoutManager }
                ?: OrientationHelper.createHorizontalHelper(layoutManager).also { orientationHelper = it }

            // -1 means no adapter. Any value of 0 or below means at most one item, so the target
            // is always aligned at the start.
            val lastPosition = recyclerView?.adapter?.let { it.itemCount - 1 } ?: -1
            return intArrayOf(
                when {
                    // Start alignment moves the item's decorated start onto the start limit; for
                    // example, start 120 with padding 24 scrolls by 96. The last item instead
                    // aligns its end; for example, end 700 against a limit of 680 scrolls by 20.
                    lastPosition <= 0 || recyclerView?.getChildAdapterPosition(targetView) != lastPosition -> helper.getDecoratedStart(targetView)
                    else -> helper.getDecoratedEnd(targetView)
                } - when {
                    lastPosition <= 0 || recyclerView?.getChildAdapterPosition(targetView) != lastPosition ->
                        if (layoutManager.clipToPadding) helper.startAfterPadding else 0
                    else -> if (layoutManager.clipToPadding) helper.endAfterPadding else helper.layoutManager.width
                },
                0
            )
        }

        /**
         * Builds a scroller only for layout managers that provide scroll vectors, and returns null
         * when no RecyclerView is attached.
         */
        override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
            return when (layoutManager) {
                is RecyclerView.SmoothScroller.ScrollVectorProvider -> {
                    val context = recyclerView?.context ?: return null
                    object : LinearSmoothScroller(context) {
                        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                            val snapDistances = calculateDistanceToFinalSnap(layoutManager, targetView)
                            val dx = snapDistances[0]
                            val dy = snapDistances[1]
                            // The deceleration time comes from the larger of the two distances. A
                            // zero time leaves the action unchanged.
                            val time = calculateTimeForDeceleration(max(abs(dx), abs(dy)))
                            if (time > 0) action.update(dx, dy, time, mDecelerateInterpolator)
                        }

                        /**
                         * Example: at 420 dpi, 60 / 420 gives about 0.143 ms per pixel.
                         */
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                            MILLISECONDS_PER_INCH / displayMetrics.densityDpi

                    }
                }
                else -> null
            }
        }

        // No fling target of its own: a fling runs freely and the list snaps through findSnapView
        // once it settles.
        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int =
            RecyclerView.NO_POSITION

        /**
         * Picks the visible child whose start is nearest the start limit. The adapter's last item
         * also competes by the distance of its end to the end limit, which lets the list settle
         * fully scrolled to the end. Ties keep the earlier child because the comparison is strict.
         */
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {

            val childCount = layoutManager.childCount

            if (childCount == 0) {
                return null
            }

            val helper = orientationHelper?.takeIf { it.layoutManager === layoutManager }
                ?: OrientationHelper.createHorizontalHelper(layoutManager).also { orientationHelper = it }

            val startLimit = when {
                layoutManager.clipToPadding -> helper.startAfterPadding
                else -> 0
            }
            val endLimit = when {
                layoutManager.clipToPadding -> helper.endAfterPadding
                else -> layoutManager.width
            }

            val lastPosition = recyclerView?.adapter?.let { it.itemCount - 1 } ?: -1

            var minDistance = Integer.MAX_VALUE

            var closestChild: View? = null

            for (i in 0 until childCount) {
                // Indexes stay below childCount, so getChildAt is expected to return a view here.
                val child = layoutManager.getChildAt(i)!!
                val startMargin = Math.abs(helper.getDecoratedStart(child) - startLimit)
                if (startMargin < minDistance) {
                    minDistance = startMargin
                    closestChild = child
                }
                if (recyclerView?.getChildAdapterPosition(child) == lastPosition && lastPosition != -1) {
                    val endMargin = Math.abs(helper.getDecoratedEnd(child) - endLimit)
                    if (endMargin < minDistance) {
                        minDistance = endMargin
                        closestChild = child
                    }
                }
            }

            return closestChild
        }

        companion object {
            private const val MILLISECONDS_PER_INCH = 60F
        }
    }

    /**
     * Declared inner so that it can write the outer block's columns, adapter and wideLayout.
     */
    private inner class PreMeasureListener(
        private val layout: PreMeasureLayout,
        private val partialVisibleWidth: PartialVisibleWidth,
        private val templateFactory: TemplateFactory<out Template>,
        @param:Px private val horizontalSpacing: Int,
        private val templateBinder: TemplateBinder<in Item>,
        private val config: AsyncDifferConfig<Item>,
        private val manager: LinearLayoutManager,
        @param:Px private val titleBreakpoint: Int
    ) : PreMeasureLayout.MeasureListener {

        override fun onPreMeasure(widthMeasureSpec: Int) {

            // Unregisters itself first, so the setup below runs for a single pre-measure pass.
            layout.listeners -= this

            val size = MeasureSpec.getSize(widthMeasureSpec)
            // The space usable by items lies inside the RecyclerView's horizontal padding.
            val width = size - recyclerView.paddingStart - recyclerView.paddingEnd

            if (width > 0) {

                // Width set aside so that part of the next item peeks in after the full columns.
                val partialWidth: Float = when (partialVisibleWidth) {
                    is Fixed -> partialVisibleWidth.run {
                        TypedValue.applyDimension(unit, partialVisibleWidth.width, view.resources.displayMetrics)
                    }
                    is Ratio -> partialVisibleWidth.ratio * width
                    NoPartialVisibleWidth -> 0F
                }

                // Setting columns also reruns updateVisibility through the observable delegate.
                columns = templateFactory.getSpanSize(width)

                if (columns >= 1) {

                    // Example: width 1000, partial width 48, spacing 16 and 3 columns give (1000 -
                    // 48 - 48) / 3 = 301.33, truncated to 301 px.
                    val columnWidth = ((width - partialWidth - horizontalSpacing * columns) / columns).toInt()

                    adapter = TemplateAdapter<Block, Item>(
                        templateBinder,
                        config,
                        WidthAdjustingTemplateFactory(templateFactory, columnWidth),
                        itemWidthProvider = { columnWidth },
                        onBind = callbacks.itemClick,
                        onBindAt = callbacks.itemBind,
                        onAttachAt = callbacks.itemSelectorClick,
                        onAttach = callbacks.itemLongClick,
                        onDetach = callbacks.itemAction,
                        shouldBind = callbacks.itemLongClickable,
                        onRecycle = callbacks.itemSelected
                    ).also {
                        it.block = block
                    }.also {
                        // Submits any list that bindItem stored before the adapter existed.
                        items?.run(it::submitList)
                    }

                    adapter?.run(recyclerView::setAdapter)

                    // One extra item is prefetched when a partially visible one follows the columns
                    manager.initialPrefetchItemCount = columns + when (partialWidth + horizontalSpacing > 0) {
                        true -> 1
                        else -> 0
                    }

                    // The breakpoint is compared against the full measured size including padding,
                    // and the title is refreshed only when the mode flips.
                    val newLayout = size >= titleBreakpoint
                    if (wideLayout != newLayout) {
                        wideLayout = newLayout
                        updateTitle()
                    }
                }
            }
        }
    }

    /**
     * Wraps another template factory so that each created item view gets a fixed width, while span
     * sizing still comes from the wrapped factory.
     */
    class WidthAdjustingTemplateFactory<T : ItemView>(
        private val factory: TemplateFactory<out T>,
        private val width: Int
    ) : TemplateFactory<T> {

        override val templateClass: Class<out T>
            get() = factory.templateClass

        override fun createView(container: ViewGroup, viewType: Int): T {
            val view = factory.createView(container, viewType)
            // Overrides the width in the created view's existing layout params, so each item is
            // exactly one column wide.
            view.view.layoutParams.width = width
            return view
        }

        override fun getSpanSize(width: Int): Int {
            return factory.getSpanSize(width)
        }
    }

    companion object {
        /**
         * Direction arguments for View.canScrollHorizontally: negative checks toward the start,
         * positive toward the end.
         */
        private const val HORIZONTAL_BACK = -1
        private const val HORIZONTAL_FORWARD = 1
    }

}
