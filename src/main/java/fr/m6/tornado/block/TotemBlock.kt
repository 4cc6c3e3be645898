/*
 * Horizontal recycler block for Totem templates. It finds its title text view and its recycler
 * view by id inside the given view. It passes them to HorizontalRecyclerViewBlock together with
 * the template binder, diff callback, template factory and column breakpoints.
 */
package fr.m6.tornado.block

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import lookup.Lookup as Breakpoints
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.template.Totem
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactory

class TotemBlock<Item : Any>(
    view: View,
    templateBinder: TemplateBinder<Item>,
    diffCallback: DiffUtil.ItemCallback<Item>,
    templateFactory: TemplateFactory<Totem>,
    blockColumnsBreakpoints: Breakpoints<Int, Int>
) :
    HorizontalRecyclerViewBlock<Item, Totem>(
        view,
        view.findViewById(R.id.textview_totemblock_title),
        view.findViewById(R.id.recyclerview_totemblock),
        templateBinder,
        diffCallback,
        templateFactory,
        blockColumnsBreakpoints
    )
