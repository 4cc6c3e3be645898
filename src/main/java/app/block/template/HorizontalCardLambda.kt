package app.block.template

import android.view.View
import app.cards.BigSquareHolder

object HorizontalCardLambda : (View) -> BigSquareHolder {

    override fun invoke(itemView: View): BigSquareHolder {
        // icon1 is always shown for holders created through this factory.
        return BigSquareHolder(itemView, hasIcon = true)
    }
}
