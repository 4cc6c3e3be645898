/*
 * Gives how many spans fit in the view's width minus its start and end padding.
 */
package app.block.adapter

import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemView
import ui.template.TemplateFactory

class SpanCountSupplier(val view: RecyclerView, val spanSizeProvider: TemplateFactory<ItemView>): () -> Int {
    override fun invoke(): Int {
        val width = view.width - view.paddingStart - view.paddingEnd
        val spanSize = spanSizeProvider.getSpanSize(width)

        // The divisor is at least 1; for example, a width of 1000 and a span size of 240 give 4.
        return width / spanSize.coerceAtLeast(1)
    }
}
