/*
 * Creates the template factory for vertical picture cards. It pairs VerticalPictureItemView with
 * its layout, VerticalPictureViewHolderConstructor and a theme overlay resolved from the given
 * context.
 */
package app.block.template

import android.content.Context
import app.cards.VerticalPictureItemView
import hu.welnovik.android.rtlmost.R
import theme.resolveTheme
import app.cards.ItemView
import ui.template.ViewTemplateFactory

object VerticalPictureTemplateFunction : (Context) -> ViewTemplateFactory<ItemView> {
    override fun invoke(context: Context): ViewTemplateFactory<ItemView> {
        // The null last argument means this template gets no breakpoint column lookup.
        return ViewTemplateFactory(VerticalPictureItemView::class.java,
                                   R.layout.layout_verticalpicture,
                                   VerticalPictureViewHolderConstructor,
                                   context.resolveTheme(R.style.ThemeOverlay_Tornado_Template_VerticalPicture),
                                   null
        )
    }
}
