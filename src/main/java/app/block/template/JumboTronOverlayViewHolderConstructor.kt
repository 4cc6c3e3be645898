/*
 * Wraps an inflated view in a new OverlayViewHolder. JumboTronOverlayTemplateFunction uses it as
 * its constructor.
 */
package app.block.template

import android.view.View
import app.cards.OverlayViewHolder

object JumboTronOverlayViewHolderConstructor : (View) -> OverlayViewHolder {
    override fun invoke(view: View): OverlayViewHolder {
        return OverlayViewHolder(view)
    }
}
