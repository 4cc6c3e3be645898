package app.block.template

import android.view.View
import app.cards.TotemItemView

/**
 * Builds each TotemItemView in its expanded form, with its icons shown.
 */
object ExpandedCardViewHolderConstructor : (View) -> TotemItemView {
    override fun invoke(view: View): TotemItemView {
        return TotemItemView(view, showIcons = true)
    }
}
