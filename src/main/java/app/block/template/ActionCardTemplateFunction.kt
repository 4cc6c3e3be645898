/*
 * Builds the view template factory for action cards by pairing the ActionCardHolder class with its
 * layout, the CardViewHolderLambda constructor and a theme overlay resolved from the given
 * context.
 */
package app.block.template

import android.content.Context
import app.cards.ActionCardHolder
import hu.welnovik.android.rtlmost.R
import theme.resolveTheme
import app.cards.ItemView
import ui.template.ViewTemplateFactory

object ActionCardTemplateFunction : (Context) -> ViewTemplateFactory<ItemView> {
    override fun invoke(context: Context): ViewTemplateFactory<ItemView> {
        // The last argument is null, so unlike the square, portrait and jacket templates this one
        // gets no breakpoint column lookup.
        return ViewTemplateFactory(ActionCardHolder::class.java,
                                   R.layout.layout_action_card,
                                   CardViewHolderLambda,
                                   context.resolveTheme(R.style.ThemeOverlay_Tornado_Template_ActionCard),
                                   null
        )
    }
}
