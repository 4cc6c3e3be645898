/*
 * Builds a horizontal recycler view block of poster templates, wired the same way as the card
 * block but with the poster title and recycler view ids and a poster template factory.
 */
package fr.m6.tornado.block.poster

import android.view.View

import androidx.recyclerview.widget.DiffUtil

import fr.m6.tornado.block.HorizontalRecyclerViewBlock
import lookup.Lookup as Breakpoints
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.template.Poster
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactory

/**
 * Both poster block ids must exist in the root layout, because they are resolved before the
 * superclass is built.
 */
class PosterBlock<Item>(
            view: View,
            templateBinder: TemplateBinder<Item>,
            diffCallback: DiffUtil.ItemCallback<Item>,
            templateFactory: TemplateFactory<Poster>,
            blockColumnsBreakpoints: Breakpoints<Int, Int>
) : HorizontalRecyclerViewBlock<Item, Poster>(
            view,
            view.findViewById(R.id.textview_posterblock_title),
            view.findViewById(R.id.recyclerview_posterblock),
            templateBinder,
            diffCallback,
            templateFactory,
            blockColumnsBreakpoints
)
