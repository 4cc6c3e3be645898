/*
 * Wraps an inflated view in a new JumbotronViewHolder. JumboTronTemplateFunction uses it as its
 * constructor.
 */
package app.block.template

import android.view.View
import app.cards.JumbotronViewHolder

object JumboTronViewHolderConstructor : (View) -> JumbotronViewHolder {
    override fun invoke(view: View): JumbotronViewHolder {
        return JumbotronViewHolder(view)
    }
}
