/*
 * Shows a single item as a large jumbotron with an info panel that the user can open and close
 * over it. Both templates are wired to sub-views of the block's view. setItems binds the same item
 * into each template through the shared templateBinder and then hides the info panel, so the panel
 * starts closed after every new list.
 */
package fr.m6.tornado.block.jumbotron

import fr.m6.tornado.util.partialIfNotNull

import android.view.View

import androidx.paging.PagedList

import fr.m6.tornado.block.AbstractTornadoBlock
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.template.JumboTron
import fr.m6.tornado.template.JumboTronInfo
import fr.m6.tornado.template.TornadoTemplate
import fr.m6.tornado.template.binder.TemplateBinder

class JumboTronBlock<Item>(
        override val view: View,
        templateBinder: TemplateBinder<Item>
) : AbstractTornadoBlock<Item>() {

    private val templateBinder = templateBinder
    private val mainTemplate: TornadoTemplate = JumboTron(view.findViewById(R.id.jumbotron_container))
    private val infoTemplate: TornadoTemplate = JumboTronInfo(view.findViewById(R.id.jumbotron_info_container))
    /**
     * Each button is looked up inside its own template's view and may be absent, in which case
     * that toggle is simply not wired.
     */
    private val infoButton: View? = mainTemplate.view.findViewById(R.id.imageButton_jumbotron_info)
    private val skipInfoButton: View? = infoTemplate.view.findViewById(R.id.imageButton_jumbotronInfo_cross)

    init {
        infoButton?.setOnClickListener {
            infoTemplate.view.visibility = View.VISIBLE
        }
        skipInfoButton?.setOnClickListener {
            infoTemplate.view.visibility = View.GONE
        }
    }

    override fun setItems(items: PagedList<Item>?) {
        // Only the first item of the list is shown. A null or empty list binds null into both
        // templates, and each gets listeners built from that null item.
        val item = items?.firstOrNull()
        bind(item, mainTemplate)
        bind(item, infoTemplate)
        infoTemplate.view.visibility = View.GONE
    }

    private fun bind(item: Item?, template: TornadoTemplate) {
        templateBinder.bind(item, template,
                listeners.onItemPrimaryActionClickListener.partialIfNotNull(item),
                listeners.onItemSecondaryActionClickListener.partialIfNotNull(item)
        )
    }

    /**
     * A null color removes the background entirely rather than keeping the previous color.
     */
    override fun setBackgroundColor(color: Int?) {
        if (color != null) {
            view.setBackgroundColor(color)
        } else {
            view.background = null
        }
    }
}
