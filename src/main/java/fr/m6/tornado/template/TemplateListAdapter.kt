/*
 * Adapts a paged list to a RecyclerView, where each row is a template created by the factory at
 * the fixed item width and filled by the shared binder. Rows are bound when shown and bound again
 * with null when recycled, so the binder both fills and clears a template. Both click listeners go
 * to each holder, which passes them to the binder with its item.
 */
package fr.m6.tornado.template

import fr.m6.tornado.util.partialIfNotNull

import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView

import fr.m6.m6replay.widget.SpanAdapter
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactory

class TemplateListAdapter<T>(templateBinder: TemplateBinder<in T>,
                             asyncDifferConfig: AsyncDifferConfig<T>,
                             templateFactory: TemplateFactory<out TornadoTemplate>,
                             private val itemWidth: Int,
                             override val spanCount: Int,
                             private val onItemPrimaryActionClickListener: ((item: T) -> Unit)?,
                             private val onItemSecondaryActionClickListener: ((item: T, action: Int) -> Unit)?) :
        PagedListAdapter<T, TemplateListAdapter.ViewHolder<T>>(asyncDifferConfig), SpanAdapter {

    /**
     * Casts away the use-site variance so the binder can be called with this adapter's T.
     */
    private val templateBinder = templateBinder as TemplateBinder<T>
    private val templateFactory = templateFactory as TemplateFactory<TornadoTemplate>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        val tornadoTemplate = templateFactory.createView(parent, itemWidth)
        return ViewHolder(tornadoTemplate, templateBinder,
                onItemPrimaryActionClickListener, onItemSecondaryActionClickListener)
    }

    override fun onViewRecycled(holder: ViewHolder<T>) {
        // Binding null clears the template, so a recycled view keeps no item or listeners from its
        // last row.
        holder.bind(null)
    }

    /**
     * Equality depends only on the factory: two adapters that share one factory are equal whatever
     * their items.
     */
    override fun equals(other: Any?): Boolean = other is TemplateListAdapter<*> && templateFactory == other.templateFactory

    override fun hashCode(): Int = javaClass.hashCode() * 31 + templateFactory.hashCode()

    /**
     * The item is null for a placeholder the paged list has not loaded yet, and the binder
     * receives that null.
     */
    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        // Use super to get the item (this will trigger the prefetch)
        holder.bind(super.getItem(position))
    }

    /**
     * Each item takes one span of spanCount.
     */
    override fun getItemSpanSize(position: Int) = 1

    class ViewHolder<T>(private val tornadoTemplate: TornadoTemplate,
                        templateBinder: TemplateBinder<in T>,
                        private val onItemPrimaryActionClickListener: ((item: T) -> Unit)?,
                        private val onItemSecondaryActionClickListener: ((item: T, action: Int) -> Unit)?) : RecyclerView.ViewHolder(tornadoTemplate.view) {

        private val templateBinder = templateBinder as TemplateBinder<T>

        fun bind(item: T?) {
            templateBinder.bind(item,
                    tornadoTemplate,
                    onItemPrimaryActionClickListener.partialIfNotNull(item),
                    onItemSecondaryActionClickListener.partialIfNotNull(item))
        }
    }
}
