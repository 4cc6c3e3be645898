/*
 * Renders a block header made of a title TextView found inside the given view, plus optional
 * selectors. bindItem only records the block, and setOnProgress reads that record. The block must
 * therefore be bound before the listener is set, or the selector click listener is cleared
 * instead.
 */
package app.block

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources5.ViewIds
import app.selector.SelectorFactory
import app.blocks.BlockItem
import app.ui.ConstantResultAction
import app.ui.FunctionBindings
import androidx.paging.PagedList

internal class TitleBlockView<Block, Item>(
    override val view: View,
    selectorFactory: SelectorFactory<out BlockItem>?,
    gravity: Int = Gravity.START,
    val hideWhenEmpty: Boolean = true
) : AbstractBlockView<Block, Item>() {

    private var block: Block? = null

    private val titleView = view.findViewById<TextView>(ViewIds.textview_headerblock_title).apply { this.gravity = gravity }

    /**
     * The selector view is inserted at child index 1, just after the view's first child, and
     * starts hidden until setSelectors receives a non-empty list.
     */
    private val selectors = selectorFactory?.create(view as ViewGroup)?.also {
        it.view?.let { selectorView -> (view as ViewGroup).addView(selectorView, 1) }
        it.view?.visibility = View.GONE
    }

    override fun setLayoutRes(index: Int) {
        selectors?.setSelectedIndex(index)
    }

    override fun bindItem(block: Block?, items: PagedList<Item>?, position: Int?) {
        this.block = block
    }

    override fun setPosition(color: Int?) {
        // A null color removes the background rather than keeping the previous one.
        color?.let { this.view.setBackgroundColor(it) }
                ?: run { this.view.background = null }
    }

    override fun setLabels(title: String?, subtitle: String?) {
        titleView.apply {
            text = title
            // A null or empty title collapses the row only when hideWhenEmpty is true; otherwise
            // the empty title stays visible.
            visibility = if (hideWhenEmpty && title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun setOnProgress(listener: ((Block?, Int?) -> Unit)?) {
        // The stored block is bound as the listener's first argument. If the block or the listener
        // is null, null is passed and the selector's click listener is cleared.
        selectors?.setOnSelectorClickListener(
            block?.let { b -> listener?.let { FunctionBindings.partialBind(it, b) } }?.let { ConstantResultAction(it) }
        )
    }

    override fun setSelectors(list: List<String>?) {
        selectors?.run {
            this.view?.visibility = if (list != null && !list.isEmpty()) View.VISIBLE else View.GONE
            setSelectors(list)
        }
    }
}
