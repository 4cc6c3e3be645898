package app.block.adapter

import android.view.View
import app.cards.ExtendedItemView
import app.cards.ItemView

/**
 * Every ItemView member goes to the template except setProgress and view. The view is the padded
 * wrapper.
 */
internal class GridItemViewHolder(
    override val template: ItemView,
    override val view: View
) : ExtendedItemView, ItemView by template {

    override fun setProgress(progress: Int, max: Int) {
        // The wrapped template is always given a maximum of 100.
        template.setProgress(progress, 100)
    }
}
