package app.block.template

import android.view.LayoutInflater
import android.view.ViewGroup
import app.block.EmptyBlockView
import app.block.TitleBlockView
import app.cards.HorizontalCardHolder
import app.resources8.Layout2
import app.selector.SelectorFactory
import com.obnomex.tornado.molecule.TabBar
import ui.template.TemplateFactory
import app.cards.ItemView

/**
 * Provides a [TitleBlockView] for horizontal card templates, or an [EmptyBlockView] otherwise
 */
object HorizontalCardHeaderInflater : (LayoutInflater, ViewGroup, TemplateFactory<ItemView>?, SelectorFactory?) -> Any {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup,
        template: TemplateFactory<ItemView>?,
        selectorType: SelectorFactory?
    ): Any = when {
            // Identity check: only exactly HorizontalCardHolder passes and a null template fails.
            // A selector other than none or TabBar also yields EmptyBlockView.
            template?.holderClass !== HorizontalCardHolder::class.java || selectorType?.selectorClass !in setOf(null, TabBar::class.java) -> null
            else -> inflater
                .inflate(Layout2.layout_header_block, container, false)
                .let { view -> TitleBlockView(view, selectorType) }
        } ?: EmptyBlockView(inflater.context)
}
