/*
 * Chooses the block view for a hero block from the template and selector factories it is handed.
 * It builds a HeroCarouselViewHolder over the hero block layout only when the template class is
 * HeroView and no selector factory is given. That holder shares this factory's presenter and
 * viewPool. Any other input, including a null template factory, yields an EmptyBlockView.
 */
package app.block.template

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.m6.tornado.template.binder.TemplateBinder
import app.block.BlockView
import app.cards.ItemView
import app.block.EmptyBlockView
import app.hero.HeroView
import hu.welnovik.android.rtlmost.R
import app.selector.SelectorFactory
import ui.template.TemplateFactory
import hero.carousel.HeroCarouselViewHolder

/**
 * Factory class to build HeroBlockView
 */
class HeroBlockViewFactory(val presenter: TemplateBinder<Any>,
                           val viewPool: androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>) : (LayoutInflater, ViewGroup, TemplateFactory<*>?, SelectorFactory<*>?) -> BlockView<*, *> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup, templateFactory: TemplateFactory<*>?, selectorFactory: SelectorFactory<*>?): BlockView<*, *> =
        when {
            templateFactory?.templateClass == HeroView::class.java && selectorFactory == null -> {
                // With attachToRoot set to false, the container only supplies layout parameters,
                // and the unattached root view is what the carousel holder wraps.
                inflater.inflate(R.layout.layout_hero_block, container, false)
                    .let { blockView ->
                        HeroCarouselViewHolder<Any?, Any, ItemView>(blockView, templateFactory, presenter, viewPool)
                    }
            }
            else                                                                               -> EmptyBlockView<Any?, Any?>(inflater.context)
        }
}
