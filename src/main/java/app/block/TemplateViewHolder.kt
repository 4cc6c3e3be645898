/*
 * Hosts one template view inside a recycler item view. Construction builds the template through
 * the factory, makes it the only child and binds it once with nothing set. bindItem stores the
 * item and position in fields that bindTemplate reads. notifyPayload hands a single payload to the
 * binder without a full rebind.
 */
package app.block

import android.view.View
import android.view.ViewGroup
import fr.m6.tornado.template.binder.TemplateBinder
import app.cards.ItemView
import app.ui.FunctionBindings
import androidx.paging.PagedList
import ui.template.TemplateFactory

class TemplateViewHolder<BlockT, ItemT, TemplateT : ItemView>(
        itemView: View,
        private val templateFactory: TemplateFactory<out TemplateT>,
        private val templateBinder: TemplateBinder<in ItemT>
) : AbstractBlockView<BlockT, ItemT>() {
    override val view = itemView

    private var item: ItemT? = null
    private var position: Int? = null
    private var template: TemplateT? = null

    init {
        val layout = this.view as ViewGroup

        val newTemplate = templateFactory.createView(layout)

        // Removes whatever the layout already held, so the template view is its only child.
        layout.removeAllViews()
        layout.addView(newTemplate.view)

        // This first bind runs with item and position still null, because bindItem has not been
        // called yet.
        bindTemplate(null, newTemplate)
        template = newTemplate
    }

    override fun bindItem(block: BlockT?, pagedList: PagedList<ItemT>?, position: Int?) {
        // Only the first element is kept, and a null or empty list leaves item null.
        item = pagedList?.firstOrNull()
        this.position = position

        // bindTemplate reads item and position from the fields, so they must be assigned first.
        template?.let { bindTemplate(block, it) }
    }

    override fun notifyPayload(position: Int, payload: Any) {
        template?.let {
            templateBinder.bindPayloads(it, listOf(payload))
        }
    }

    /**
     * Callbacks are read from callbacks on every call, so each rebind picks up the listeners set
     * since the last one.
     */
    fun bindTemplate(block: BlockT?, template: TemplateT) {
        templateBinder.bind(
                item,
                position,
                template,
                FunctionBindings.bindPair(callbacks.itemClick, block, item),
                FunctionBindings.bindTriple(callbacks.itemBind, block, item),
                FunctionBindings.bindTriple(callbacks.itemSelectorClick, block, item),
                FunctionBindings.bindPair(callbacks.itemLongClick, block, item),
                FunctionBindings.bindPair(callbacks.itemAction, block, item),
                FunctionBindings.bindPair(callbacks.itemLongClickable, block, item)?.let { filter -> fun() { filter() } },
                FunctionBindings.bindPair(callbacks.itemSelected, block, item)
        )
    }
}
