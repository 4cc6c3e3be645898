package app.block.adapter

import android.view.View
import app.cards.ExtendedItemView
import app.cards.ItemView

/**
 * Every ItemView member goes to the template except setProgress and view. The view is the padded
 * wrapper.
 */
internal class GridItemViewHolder(
    override val delegate: ItemView,
    override val view: View
) : ExtendedItemView, ItemView by delegate {

    override fun setProgress(progress: Int, max: Int) {
        // The wrapped template is always given a maximum of 100.
        delegate.setProgress(if (max > 0) (progress.toLong() * 100 / max).toInt() else progress, 100)
    }
}
