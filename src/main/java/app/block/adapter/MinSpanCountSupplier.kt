/*
 * Gives the factory's span size for the view's whole width, padding included, and never less than
 * 1.
 */
package app.block.adapter

import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemView
import ui.template.TemplateFactory

class MinSpanCountSupplier(val spanSizeProvider: TemplateFactory<ItemView>, val view: RecyclerView): () -> Int {
    override fun invoke(): Int = spanSizeProvider.getSpanSize(view.width).coerceAtLeast(1)
}
