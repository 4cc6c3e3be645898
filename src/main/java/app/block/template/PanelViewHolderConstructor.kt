/*
 * Wraps an inflated view in a new SidePictureHolder each time it is called.
 */
package app.block.template

import android.view.View
import app.cards.SidePictureHolder

object PanelViewHolderConstructor : (View) -> SidePictureHolder {
    override fun invoke(view: View): SidePictureHolder {
        return SidePictureHolder(view)
    }
}
