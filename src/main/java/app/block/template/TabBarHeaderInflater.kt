/*
 * Chooses a block's header: a TitleBlockView inflated from layout_header_block when the template
 * and selector qualify, or an EmptyBlockView otherwise. It applies the same twelve-holder and
 * selector test as HeaderInflater, but passes no gravity to the title view.
 */
package app.block.template

import hu.welnovik.android.rtlmost.R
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

/**
 * Provides a [TitleBlockView] embedded in the tab bar case, or an [EmptyBlockView] otherwise
 */
object TabBarHeaderInflater : (LayoutInflater, ViewGroup, TemplateFactory<ItemView>?, SelectorFactory<*>?) -> BlockView<Any?, Any?> {

    /**
     * The when yields null for rejected cases, and the trailing elvis turns that null into an
     * EmptyBlockView, so the result is never null.
     */
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup,
        template: TemplateFactory<ItemView>?,
        selectorType: SelectorFactory<*>?
    ): BlockView<Any?, Any?> = when {
        // A null template yields a null class, which the set does not contain, so the header is
        // empty. A selector passes only when it is null or its class is exactly TabBar. Example: a
        // SquareHolder template with no selector gets a title view.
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
        ).contains(template?.templateClass)
                || selectorType?.selectorClass !in setOf(null, TabBar::class.java) -> null
        else -> inflater
            .inflate(R.layout.layout_header_block, container, false)
            .let { view -> TitleBlockView<Any?, Any?>(view, selectorType) }
    } ?: EmptyBlockView<Any?, Any?>(inflater.context)
}
