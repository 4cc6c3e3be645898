/*
 * Wraps each inflated item view in a new FlatRectangleHolder, one per call.
 */
package app.block.template

import android.view.View
import app.cards.FlatRectangleHolder

object HorizontalCardViewHolderLambda : (View) -> FlatRectangleHolder {

    override fun invoke(itemView: View): FlatRectangleHolder = FlatRectangleHolder(itemView)
}
