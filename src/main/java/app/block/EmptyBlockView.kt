/*
 * Supplies a BlockView that shows nothing and reacts to nothing. Its view is an empty FrameLayout
 * that fills the parent's width and wraps its height, and every listener setter, binding call and
 * state call is ignored. Unlike AbstractBlockView it keeps no callbacks, so any listener passed in
 * is dropped.
 */
package app.block

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.paging.PagedList

class EmptyBlockView<Block, Item>(context: Context) : BlockView<Block, Item> {

    /**
     * This is built once at construction and returned by view on every access. With no children,
     * WRAP_CONTENT gives it zero height.
     */
    val layout = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun saveState(): Bundle? = null

    override fun setLabels(title: String?, subtitle: String?) {}

    override val view: View
        get() = layout

    override fun setOnItemClick(listener: ((Block?, Item?) -> Unit)?) {}

    override fun hide() {}

    override fun show() {}

    override fun reset() {}

    override fun setOnItemIndexed(listener: ((Block?, Item?, Int?) -> Unit)?) {}

    override fun setLayoutRes(index: Int) {}

    override fun bindItem(block: Block?, items: PagedList<Item>?, position: Int?) {}

    override fun setPosition(color: Int?) {}

    override fun restoreState(bundle: Bundle?) {}

    override fun setOnPreview(listener: ((Block?) -> Unit)?) {}

    override fun setOnSelected(listener: ((Block?, Item?) -> Unit)?) {}

    override fun setOnFocus(listener: ((Block?, Item?) -> Unit)?) {}

    override fun setOnFilter(listener: ((Block?, Item?) -> Boolean)?) {}

    override fun setOnProgress(listener: ((Block?, Int?) -> Unit)?) {}

    override fun setOnRetry(listener: ((Block?, Item?) -> Unit)?) {}

    /**
     * There is never an image, so callers must handle null.
     */
    override fun getImageView(): ImageView? = null

    override fun setOnAppear(listener: ((Block?) -> Unit)?) {}

    override fun setOnAction(listener: ((Block?, Item?, Int?) -> Unit)?) {}

    override fun notifyPayload(position: Int, payload: Any) {}

    /**
     * This defers to the interface's default clear.
     */
    override fun clear() = super.clear()

    override fun setSelectors(list: List<String>?) {}
}
