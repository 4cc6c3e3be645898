/*
 * Wraps an inflated view in a new VerticalPictureItemView. VerticalPictureTemplateFunction uses it
 * as its constructor.
 */
package app.block.template

import android.view.View
import app.cards.VerticalPictureItemView

object VerticalPictureViewHolderConstructor : (View) -> VerticalPictureItemView {
    override fun invoke(view: View): VerticalPictureItemView {
        return VerticalPictureItemView(view)
    }
}
