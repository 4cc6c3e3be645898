/*
 * Gives block views a shared base in which each listener setter stores its function in one slot of
 * the callbacks holder for subclasses to read, while every other BlockView member defaults to a
 * no-op or null. Most setters are final, so subclasses cannot change where a listener is kept.
 * setOnProgress stays open, and a subclass that overrides it without calling super leaves the
 * selectorClick slot untouched. Passing null to a setter clears its slot.
 */
package app.block

import android.os.Bundle
import android.widget.ImageView
import androidx.paging.PagedList

abstract class AbstractBlockView<Block, Item> : BlockView<Block, Item> {

    /**
     * There is one holder per view, and a later call to the same setter replaces the earlier
     * listener in that slot.
     */
    val callbacks = Callbacks<Block, Item>()

    final override fun setOnItemClick(listener: ((Block?, Item?) -> Unit)?) = callbacks.let { it.itemClick = listener }

    /**
     * Setter names and slot names do not match: this one fills itemBind, and each setter here
     * writes exactly the slot named in its body, not the one its own name suggests.
     */
    final override fun setOnItemIndexed(listener: ((Block?, Item?, Int?) -> Unit)?) = callbacks.let { it.itemBind = listener }

    final override fun setOnPreview(listener: ((Block?) -> Unit)?) = callbacks.let { it.blockLongClick = listener }

    final override fun setOnSelected(listener: ((Block?, Item?) -> Unit)?) = callbacks.let { it.itemSelected = listener }

    final override fun setOnFocus(listener: ((Block?, Item?) -> Unit)?) = callbacks.let { it.itemAction = listener }

    final override fun setOnFilter(listener: ((Block?, Item?) -> Boolean)?) = callbacks.let { it.itemLongClickable = listener }

    override fun setOnProgress(listener: ((Block?, Int?) -> Unit)?) = callbacks.let { it.selectorClick = listener }

    final override fun setOnRetry(listener: ((Block?, Item?) -> Unit)?) = callbacks.let { it.itemLongClick = listener }

    final override fun setOnAppear(listener: ((Block?) -> Unit)?) = callbacks.let { it.blockClick = listener }

    final override fun setOnAction(listener: ((Block?, Item?, Int?) -> Unit)?) = callbacks.let { it.itemSelectorClick = listener }

    override fun saveState(): Bundle? = null

    override fun setLabels(title: String?, subtitle: String?) {}

    /**
     * This is final and defers to the BlockView default, so subclasses cannot add their own
     * clearing.
     */
    final override fun clear() = super.clear()

    override fun hide() {}

    override fun show() {}

    final override fun reset() {}

    override fun setLayoutRes(index: Int) {}

    override fun bindItem(block: Block?, items: PagedList<Item>?, position: Int?) {}

    override fun setPosition(color: Int?) {}

    override fun restoreState(bundle: Bundle?) {}

    override fun getImageView(): ImageView? = null

    override fun setSelectors(list: List<String>?) {}

    override fun notifyPayload(position: Int, payload: Any) {}

    /**
     * Every slot starts as null and has no synchronization, so readers must null-check a slot
     * before invoking it.
     */
    class Callbacks<Block, Item> {
        var blockClick: ((Block?) -> Unit)? = null
        var blockLongClick: ((Block?) -> Unit)? = null
        var itemClick: ((Block?, Item?) -> Unit)? = null
        var itemBind: ((Block?, Item?, Int?) -> Unit)? = null
        var itemSelectorClick: ((Block?, Item?, Int?) -> Unit)? = null
        var itemLongClick: ((Block?, Item?) -> Unit)? = null
        var itemAction: ((Block?, Item?) -> Unit)? = null
        var itemLongClickable: ((Block?, Item?) -> Boolean)? = null
        var selectorClick: ((Block?, Int?) -> Unit)? = null
        var itemSelected: Function2<Block?, Item?, Unit>? = null
    }
}
