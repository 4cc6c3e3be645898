/*
 * Chooses the header for horizontal card blocks: layout_header_block wrapped in a TitleBlockView,
 * or an EmptyBlockView made from the inflater's context.
 */
package app.block.template

import hu.welnovik.android.rtlmost.R
import android.view.LayoutInflater
import android.view.ViewGroup
import app.block.BlockView
import app.block.EmptyBlockView
import app.block.TitleBlockView
import app.cards.HorizontalCardHolder
import app.selector.SelectorFactory
import com.obnomex.tornado.molecule.TabBar
import ui.template.TemplateFactory
import app.cards.ItemView

/**
 * Provides a [TitleBlockView] for horizontal card templates, or an [EmptyBlockView] otherwise
 */
object HorizontalCardHeaderInflater : (LayoutInflater, ViewGroup, TemplateFactory<ItemView>?, SelectorFactory<*>?) -> BlockView<Any?, Any?> {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup,
        template: TemplateFactory<ItemView>?,
        selectorType: SelectorFactory<*>?
    ): BlockView<Any?, Any?> = when {
            // The test uses identity (!==) on the Class object, so only an exact
            // HorizontalCardHolder template passes; a null template or a subclass goes to
            // EmptyBlockView. Unlike HeaderInflater, the title view gets no gravity argument.
            template?.templateClass !== HorizontalCardHolder::class.java || selectorType?.selectorClass !in setOf(null, TabBar::class.java) -> null
            else -> inflater
                .inflate(R.layout.layout_header_block, container, false)
                .let { view -> TitleBlockView<Any?, Any?>(view, selectorType) }
        } ?: EmptyBlockView<Any?, Any?>(inflater.context)
}
