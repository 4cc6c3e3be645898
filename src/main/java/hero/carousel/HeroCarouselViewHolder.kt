/*
 * Shows a block's paged items as a ViewPager2 carousel, one page per item, with an optional shape
 * page indicator. The init block sets up drawing order, layer types and the page transformer once
 * per holder. Each bindItem call builds a fresh TemplateAdapter, and saveState and restoreState
 * carry the current page through a Bundle. Created views are tagged with their own template, so
 * CardScaleTransformer can pass slide offsets to templates that implement SlideListener.
 */
package hero.carousel

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import fr.m6.tornado.template.binder.TemplateBinder
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.block.AbstractBlockView
import app.block.ViewHolderBinder
import app.block.recycler.TemplateAdapter
import app.cards.ItemView
import app.resources8.ViewIds
import app.widget.LayerTypeAttachListener
import app.widget.NonZeroSelector
import app.widget.PageLayerTypeCallback
import app.widget.REVERSE_INDEX_COMPARATOR
import app.widget.RemoveListenerAction
import app.widget.ViewPagerFakeDrag
import app.widget.recyclerView
import app.widget.layerTypeCache
import app.widget.setChildrenLayerType
import com.obnomex.tornado.atom.viewpagerindicator.ShapePageIndicator
import androidx.paging.PagedList
import paging.PagingDefaults
import ui.template.TemplateFactory

class HeroCarouselViewHolder<Block, Item: Any, Template: ItemView>(
    private val rootView: View,
    private val templateFactory: TemplateFactory<out Template>,
    private val templateBinder: TemplateBinder<in Item>,
    diffCallback: DiffUtil.ItemCallback<Item>,
    private val showIndicator: Boolean = true) : AbstractBlockView<Block, Item>(), ViewHolderBinder {

    /**
     * The cast is non-null, so a layout without this id fails here with a cast exception.
     */
    private val viewPager: ViewPager2 = rootView.findViewById(ViewIds.viewPager_hero) as ViewPager2

    private val scrollHelper = ViewPagerFakeDrag(viewPager)

    /**
     * Built once and shared by every adapter that bindItem creates.
     */
    private val differ = AsyncDifferConfig.Builder<Item>(diffCallback).build()

    /**
     * This is null when the layout has no indicator, and every later use is a safe call.
     */
    private val pageIndicator: ShapePageIndicator? =
        rootView.findViewById(ViewIds.pageIndicator_hero) as ShapePageIndicator?

    private val adapterFactory: TemplateFactory<Template> =
        object : TemplateFactory<Template> {
            override fun createView(parent: ViewGroup, viewType: Int): Template {
                // CardScaleTransformer reads this tag back as a SlideListener for each page.
                return templateFactory.createView(parent, viewType).also { view ->
                    view.view.tag = view
                }
            }

            override fun getSpanSize(viewType: Int) = templateFactory.getSpanSize(viewType)

            override val templateClass: Class<out Template> get() = templateFactory.templateClass
        }

    init {
        with(viewPager) {
            val transformer = CardScaleTransformer()
            val cardsRecycler = recyclerView
            cardsRecycler.setChildDrawingOrderCallback(REVERSE_INDEX_COMPARATOR)
            (layerTypeCache.remove(viewPager) as? () -> Unit)?.invoke()
            val listener = NonZeroSelector()
            // Applies the initial layer type from the selector, using the pager's current scroll
            // state.
            setChildrenLayerType(viewPager, listener(viewPager.scrollState))
            val callback = PageLayerTypeCallback(viewPager, listener)
            viewPager.registerOnPageChangeCallback(callback)
            val rvListener = LayerTypeAttachListener(listener, viewPager)
            recyclerView.addOnChildAttachStateChangeListener(rvListener)
            layerTypeCache[viewPager] = RemoveListenerAction(viewPager, callback, rvListener)

            viewPager.setPageTransformer(transformer)
            // Keeps one page on each side laid out, so neighbouring cards exist while the
            // transformer runs.
            viewPager.offscreenPageLimit = 1
        }
    }

    override fun saveState(): Bundle? {
        return Bundle().apply {
            putInt(BUNDLE_CURRENT_PAGE, viewPager.currentItem)
        }
    }

    override fun bindViewHolder(pool: RecyclerView.RecycledViewPool) {
        viewPager.recyclerView.setRecycledViewPool(pool)
    }

    /**
     * Holds the latest adapter for notifyPayload, and is null until the first bind.
     */
    private var adapter: TemplateAdapter<Block, Item>? = null

    override fun bindItem(block: Block?, items: PagedList<Item>?, containerWidth: Int?) {
        // Without an indicator only the first item is shown
        val pagedList = if (!showIndicator) items?.let { PagingDefaults.fromList(it.take(1)) } else items

        // A new adapter is created on every bind, so nothing from the previous list is reused
        // except the differ config.
        val cardAdapter = TemplateAdapter<Block, Item>(
            templateBinder = templateBinder,
            asyncDifferConfig = differ,
            templateFactory = adapterFactory,
            onBind = callbacks.itemClick,
            onBindAt = callbacks.itemBind,
            onAttachAt = callbacks.itemSelectorClick,
            onAttach = callbacks.itemLongClick,
            onDetach = callbacks.itemAction,
            shouldBind = callbacks.itemLongClickable,
            onRecycle = callbacks.itemSelected
        )
        with(viewPager) {
            adapter = cardAdapter
            cardAdapter.block = block
            cardAdapter.containerWidth = containerWidth
            cardAdapter.submitList(pagedList)
        }
        this.adapter = cardAdapter
        pageIndicator?.visibility = if (showIndicator) View.VISIBLE else View.GONE
        // The indicator is driven through the fake-drag helper rather than directly by the pager.
        pageIndicator?.setViewPager(scrollHelper)
    }

    override fun setPosition(position: Int?) {
        if(position != null) {
            // The position value is used directly as a color int, and null clears the background
            // instead.
            rootView.setBackgroundColor(position)
        } else {
            rootView.background = null
        }
    }

    override fun restoreState(savedState: Bundle?) {
        // With no saved state, the pager keeps whatever page it is on.
        savedState ?: return
        // Bundle.getInt returns 0 when the key is missing, and false jumps to the page without
        // animation.
        viewPager.setCurrentItem(savedState.getInt(BUNDLE_CURRENT_PAGE), false)
    }

    override fun notifyPayload(position: Int, payload: Any) {
        // Before the first bind the adapter is null, so payloads are dropped.
        adapter?.notifyItemChanged(position, payload)
    }

    private companion object Defaults {
        /**
         * This key is shared by saveState and restoreState.
         */
        const val BUNDLE_CURRENT_PAGE = "currentPage"
    }

    override val view: View = rootView
}
