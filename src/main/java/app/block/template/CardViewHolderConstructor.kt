/*
 * Wraps an inflated view in a new ShowtimeHolder each time it is called.
 */
package app.block.template

import android.view.View
import app.cards.ShowtimeHolder

object CardViewHolderConstructor : (View) -> ShowtimeHolder {
    override fun invoke(view: View): ShowtimeHolder {
        return ShowtimeHolder(view)
    }
}
