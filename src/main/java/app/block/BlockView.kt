/*
 * Declares the contract for a view that shows one block and its paged items. A caller binds data
 * through bindItem, attaches nullable listener lambdas through the setter methods, and can undo
 * both at once through the inherited clear.
 */
package app.block

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.paging.PagedList

interface BlockView<BlockT, ItemT> {
    fun setLayoutRes(layoutId: Int)
    /**
     * All three arguments are nullable, and clear passes null for each to unbind the view.
     */
    fun bindItem(block: BlockT?, pagedList: PagedList<ItemT>?, position: Int?)
    fun reset()
    val view: View

    // Unbinds the block and drops every listener.
    fun clear() {
        bindItem(null, null, null)
        setLabels(null, null)
        setOnAppear(null)
        setOnPreview(null)
        setOnItemClick(null)
        setOnItemIndexed(null)
        setOnAction(null)
        setOnRetry(null)
        setOnFocus(null)
        setOnFilter(null)
        setOnSelected(null)
        setSelectors(null)
        setOnProgress(null)
        setPosition(null)
        // Calling hide and then show leaves the view visible after a clear, whatever state it was
        // in before.
        hide()
        show()
    }

    fun setLabels(titleText: String?, subtitleText: String?)
    fun setPosition(position: Int?)
    fun setOnAppear(block: ((BlockT?) -> Unit)?)
    fun setOnPreview(block: ((BlockT?) -> Unit)?)
    fun setOnItemClick(block: ((BlockT?, ItemT?) -> Unit)?)
    fun setOnProgress(block: ((BlockT?, Int?) -> Unit)?)
    fun setOnItemIndexed(block: ((BlockT?, ItemT?, Int?) -> Unit)?)
    fun setOnAction(block: ((BlockT?, ItemT?, Int?) -> Unit)?)
    fun setOnRetry(block: ((BlockT?, ItemT?) -> Unit)?)
    fun setOnFocus(block: ((BlockT?, ItemT?) -> Unit)?)
    /**
     * Unlike the other listeners, this one returns a Boolean.
     */
    fun setOnFilter(block: ((BlockT?, ItemT?) -> Boolean)?)
    fun setOnSelected(block: ((BlockT?, ItemT?) -> Unit)?)
    fun getImageView(): ImageView?
    fun setSelectors(selectors: List<String>?)
    fun notifyPayload(position: Int, payload: Any)
    fun show()
    fun hide()
    fun saveState(): Bundle?
    fun restoreState(bundle: Bundle?)

}
