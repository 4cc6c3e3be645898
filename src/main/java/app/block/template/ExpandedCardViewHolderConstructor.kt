package app.block.template

import android.view.View
import app.cards.TotemItemView

/**
 * Builds each TotemItemView in its expanded form.
 */
object ExpandedCardViewHolderConstructor : (View) -> TotemItemView {
    override fun invoke(view: View): TotemItemView {
        return TotemItemView(view, expanded = true)
    }
}
