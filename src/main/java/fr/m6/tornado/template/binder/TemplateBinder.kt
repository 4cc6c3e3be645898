package fr.m6.tornado.template.binder

import app.cards.ItemView

/**
 * Binds one item of type T onto a card view. A null item resets the view.
 */
interface TemplateBinder<T> {
    fun bind(
        item: T?,
        index: Int?,
        itemView: ItemView,
        viewClickListener: (() -> Unit)?,
        positionListener: ((Int) -> Unit)?,
        indexChangedListener: ((Int) -> Unit)?,
        detailsClickListener: (() -> Unit)?,
        infoClickListener: (() -> Unit)?,
        longClickListener: (() -> Unit)?,
        retryClickListener: (() -> Unit)?
    )

    /**
     * Applies partial updates (such as bookmark or download state) to an already bound view.
     */
    fun bindPayloads(view: ItemView, payloads: List<Any>)
}
