package app.download

import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemView
import ui.template.TemplateFactory

/**
 * Function to calculate the span count for the recycler view from its width, at least 1
 */
class SpanCountFunction(private val spanCalculator: TemplateFactory<out ItemView>, private val recyclerView: RecyclerView) : () -> Int {

    override fun invoke(): Int {
        // GridLayoutManager rejects span counts below 1, so a result of 0 or less becomes 1. Width
        // is 0 before layout.
        return spanCalculator.getSpanSize(recyclerView.width).let { calculatedCount ->
            if (calculatedCount < 1) 1 else calculatedCount
        }
    }
}
