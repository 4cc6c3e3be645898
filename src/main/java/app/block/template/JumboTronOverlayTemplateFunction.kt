/*
 * Creates the template factory for the Jumbotron overlay card. Its holder class,
 * OverlayViewHolder, is the class SingleViewBlockViewFactory checks before it builds a single view
 * block.
 */
package app.block.template

import android.content.Context
import app.cards.OverlayViewHolder
import hu.welnovik.android.rtlmost.R
import theme.resolveTheme
import app.cards.ItemView
import ui.template.ViewTemplateFactory

object JumboTronOverlayTemplateFunction : (Context) -> ViewTemplateFactory<ItemView> {
    override fun invoke(context: Context): ViewTemplateFactory<ItemView> {
        // No breakpoint column lookup is supplied, since the last argument is null.
        return ViewTemplateFactory(OverlayViewHolder::class.java,
                                   R.layout.layout_jumbotron_overlay,
                                   JumboTronOverlayViewHolderConstructor,
                                   context.resolveTheme(R.style.ThemeOverlay_Tornado_Template_JumboTronOverlay),
                                   null)
    }
}
