/*
 * Wraps an inflated view in a new JacketCardHolder. JacketTemplateFunction passes this object in
 * as its constructor.
 */
package app.block.template

import android.view.View
import app.cards.JacketCardHolder

object JacketViewHolderConstructor : (View) -> JacketCardHolder {
    override fun invoke(view: View): JacketCardHolder {
        return JacketCardHolder(view)
    }
}
