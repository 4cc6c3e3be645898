/*
 * Creates the template factory for Jumbotron cards. Its holder class, JumbotronViewHolder, is the
 * one matched by the second branch in MultiBlockViewFactory.
 */
package app.block.template

import android.content.Context
import app.cards.JumbotronViewHolder
import hu.welnovik.android.rtlmost.R
import theme.resolveTheme
import app.cards.ItemView
import ui.template.ViewTemplateFactory

object JumboTronTemplateFunction : (Context) -> ViewTemplateFactory<ItemView> {
    override fun invoke(context: Context): ViewTemplateFactory<ItemView> {
        // Like the overlay variant, this template passes null and so gets no breakpoint column
        // lookup.
        return ViewTemplateFactory(JumbotronViewHolder::class.java,
                                   R.layout.layout_jumbotron,
                                   JumboTronViewHolderConstructor,
                                   context.resolveTheme(R.style.ThemeOverlay_Tornado_Template_JumboTron),
                                   null)
    }
}
