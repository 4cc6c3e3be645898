/*
 * Picks a block's header from its template and selector. When both qualify, it returns a centred
 * TitleBlockView inflated from layout_header_block; otherwise it returns an EmptyBlockView built
 * from the inflater's context.
 */
package app.block.template

import hu.welnovik.android.rtlmost.R
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.block.BlockView
import app.block.EmptyBlockView
import app.block.TitleBlockView
import app.cards.ActionCardHolder
import app.cards.BigSquareHolder
import app.cards.CardHolder
import app.cards.CoverCardHolder
import app.cards.CoverItemView
import app.cards.FlatRectangleHolder
import app.cards.HorizontalCardHolder
import app.cards.JacketCardHolder
import app.cards.PortraitViewHolder
import app.cards.PosterHolder
import app.cards.SquareHolder
import app.cards.TotemItemView
import app.selector.SelectorFactory
import com.obnomex.tornado.molecule.TabBar
import ui.template.TemplateFactory
import app.cards.ItemView

object HeaderInflater : (LayoutInflater, ViewGroup, TemplateFactory<ItemView>?, SelectorFactory<*>?) -> BlockView<Any?, Any?> {

    /**
     * Inflates with attachToRoot false, so the container only supplies layout parameters and the
     * caller attaches the view.
     */
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup,
        template: TemplateFactory<ItemView>?,
        selectorType: SelectorFactory<*>?
    ): BlockView<Any?, Any?> = when {
            // A title is shown only when the template class is one of these twelve holders and the
            // selector is null or its class is TabBar. A null template gives a null class, which
            // the set never contains. Example: a PosterHolder template with a TabBar selector gets
            // a title view, and the same template with any other selector class gets an empty
            // view.
            !setOf(
                CardHolder::class.java,
                PosterHolder::class.java,
                TotemItemView::class.java,
                JacketCardHolder::class.java,
                CoverCardHolder::class.java,
                CoverItemView::class.java,
                PortraitViewHolder::class.java,
                SquareHolder::class.java,
                FlatRectangleHolder::class.java,
                BigSquareHolder::class.java,
                HorizontalCardHolder::class.java,
                ActionCardHolder::class.java
            ).contains(template?.templateClass) || selectorType?.selectorClass !in setOf(null, TabBar::class.java) -> null
            else -> inflater
                .inflate(R.layout.layout_header_block, container, false)
                .let { view -> TitleBlockView<Any?, Any?>(view, selectorType, Gravity.CENTER) }
        } ?: EmptyBlockView<Any?, Any?>(inflater.context)
}
