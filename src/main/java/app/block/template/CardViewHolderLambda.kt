/*
 * Wraps each inflated item view in a new ActionCardHolder, one per call.
 */
package app.block.template

import android.view.View
import app.cards.ActionCardHolder

object CardViewHolderLambda : (View) -> ActionCardHolder {

    override fun invoke(itemView: View): ActionCardHolder {
        return ActionCardHolder(itemView)
    }
}
