/*
 * Picks the block view for a multi-block from the template and selector factories. A HeroView
 * template becomes a HeroCarouselViewHolder over the hero block layout. A JumbotronViewHolder
 * template becomes a TemplateViewHolder over the single view block layout. Both branches apply
 * only when no selector factory is given. Any other input, including a null template factory,
 * yields an EmptyBlockView.
 */
package app.block.template

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.m6.tornado.template.binder.TemplateBinder
import app.block.BlockView
import app.cards.ItemView
import app.block.EmptyBlockView
import app.block.TemplateViewHolder
import app.cards.JumbotronViewHolder
import app.hero.HeroView
import hu.welnovik.android.rtlmost.R
import app.selector.SelectorFactory
import ui.template.TemplateFactory
import hero.carousel.HeroCarouselViewHolder

/**
 * Factory class to build MultiHeroBlockView
 */
class MultiBlockViewFactory(val presenter: TemplateBinder<Any>,
                            val viewPool: androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>) : (LayoutInflater, ViewGroup, TemplateFactory<*>?, SelectorFactory<*>?) -> BlockView<*, *> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup, templateFactory: TemplateFactory<*>?, selectorFactory: SelectorFactory<*>?): BlockView<*, *> =
        when {
            // This carousel is built with showIndicator set to false, while HeroBlockViewFactory
            // keeps the default.
            templateFactory?.templateClass == HeroView::class.java && selectorFactory == null -> {
                inflater.inflate(R.layout.layout_hero_block, container, false)
                    .let { blockView ->
                        HeroCarouselViewHolder<Any?, Any, ItemView>(blockView, templateFactory, presenter, viewPool, showIndicator = false)
                    }
            }
            // A template class cannot equal both HeroView and JumbotronViewHolder, so swapping the
            // order of these two branches would not change which view is built.
            templateFactory?.templateClass == JumbotronViewHolder::class.java && selectorFactory == null -> {
                // Unlike the hero branch, this holder is given the presenter but no viewPool.
                inflater.inflate(R.layout.layout_single_view_block, container, false)
                    .let { blockView ->
                        TemplateViewHolder<Any?, Any, ItemView>(blockView, templateFactory, presenter)
                    }
            }
            else ->
                EmptyBlockView<Any?, Any?>(inflater.context)
        }
}
