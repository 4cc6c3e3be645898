/*
 * Builds a horizontal recycler view block of card templates by finding the title text view and
 * recycler view inside the given root view and passing them to HorizontalRecyclerViewBlock, with
 * the other arguments unchanged.
 */
package fr.m6.tornado.block.card

import android.view.View

import androidx.recyclerview.widget.DiffUtil

import fr.m6.tornado.block.HorizontalRecyclerViewBlock
import lookup.Lookup as Breakpoints
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.template.Card
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactory

/**
 * Adds no behaviour of its own. The root layout must contain both card block ids, because they are
 * resolved while the superclass is constructed.
 */
class CardBlock<Item>(
            view: View,
            templateBinder: TemplateBinder<Item>,
            diffCallback: DiffUtil.ItemCallback<Item>,
            templateFactory: TemplateFactory<Card>,
            blockColumnsBreakpoints: Breakpoints<Int, Int>
) : HorizontalRecyclerViewBlock<Item, Card>(
            view,
            view.findViewById(R.id.textview_cardblock_title),
            view.findViewById(R.id.recyclerview_cardblock),
            templateBinder,
            diffCallback,
            templateFactory,
            blockColumnsBreakpoints
)
