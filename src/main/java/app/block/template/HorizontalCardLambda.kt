package app.block.template

import android.view.View
import app.cards.BigSquareHolder

object HorizontalCardLambda : (View) -> BigSquareHolder {

    override fun invoke(itemView: View): BigSquareHolder {
        // autoResize is always on for holders created through this factory.
        return BigSquareHolder(itemView, autoResize = true)
    }
}
