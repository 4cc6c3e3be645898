package app.block.template

import android.content.Context
import app.cards.VerticalPictureItemView
import hu.welnovik.android.rtlmost.R
import app.utils.ClickListenerUtils
import ui.template.ViewTemplateFactory

/**
 * Each call builds a new factory, with click behaviour themed by the VerticalPicture overlay.
 */
object VerticalPictureTemplateFunction : (Context) -> ViewTemplateFactory {
    override fun invoke(context: Context): ViewTemplateFactory {
        // Breakpoint lookup is null, unlike the column-based grid templates.
        return ViewTemplateFactory(VerticalPictureItemView::class.java,
                                   R.layout.layout_verticalpicture,
                                   VerticalPictureViewHolderConstructor,
                                   ClickListenerUtils.createLookup(context, R.style.ThemeOverlay_Tornado_Template_VerticalPicture),
                                   null
        )
    }
}
