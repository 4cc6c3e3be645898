/*
 * Wraps an inflated view in a new PortraitViewHolder. PortraitTemplateFunction uses it as its
 * constructor.
 */
package app.block.template

import android.view.View
import app.cards.PortraitViewHolder

object PortraitViewHolderConstructor : (View) -> PortraitViewHolder {
    override fun invoke(view: View): PortraitViewHolder {
        return PortraitViewHolder(view)
    }
}
