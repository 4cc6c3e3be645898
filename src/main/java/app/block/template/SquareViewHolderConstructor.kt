/*
 * Wraps an inflated view in a new SquareHolder each time it is called.
 */
package app.block.template

import android.view.View
import app.cards.SquareHolder

object SquareViewHolderConstructor : (View) -> SquareHolder {
    override fun invoke(view: View): SquareHolder {
        return SquareHolder(view)
    }
}
