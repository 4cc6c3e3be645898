/*
 * Wraps an inflated view in a new CoverItemView on each call.
 */
package app.block.template

import android.view.View
import app.cards.CoverItemView

object PictureViewHolderConstructor : (View) -> CoverItemView {
    override fun invoke(view: View): CoverItemView {
        return CoverItemView(view)
    }
}
