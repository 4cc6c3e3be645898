/*
 * Builds the block view for a single view block. The single view block layout wrapped in a
 * TemplateViewHolder is returned only when the template class is OverlayViewHolder and no selector
 * factory is given. Every other case, a null template factory included, falls through to an
 * EmptyBlockView.
 */
package app.block.template

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.m6.tornado.template.binder.TemplateBinder
import app.block.BlockView
import app.cards.ItemView
import app.block.EmptyBlockView
import app.block.TemplateViewHolder
import app.cards.OverlayViewHolder
import hu.welnovik.android.rtlmost.R
import app.selector.SelectorFactory
import ui.template.TemplateFactory

/**
 * Factory class to build any SingleViewBlockView
 */

class SingleViewBlockViewFactory(val presenter: TemplateBinder<Any>) : (LayoutInflater, ViewGroup, TemplateFactory<*>?, SelectorFactory<*>?) -> BlockView<*, *> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup, templateFactory: TemplateFactory<*>?, selectorFactory: SelectorFactory<*>?): BlockView<*, *> =
        when {
            // Only the overlay template from JumboTronOverlayTemplateFunction passes this test.
            // MultiBlockViewFactory builds the same holder for Jumbotron templates instead.
            templateFactory?.templateClass == OverlayViewHolder::class.java && selectorFactory == null -> {
                inflater.inflate(R.layout.layout_single_view_block, container, false)
                    .let { blockView ->
                        TemplateViewHolder<Any?, Any, ItemView>(blockView, templateFactory, presenter)
                    }
            }
            else                                                                                       -> EmptyBlockView<Any?, Any?>(inflater.context)
        }
}
