/*
 * Supplies the concrete holders for the live side panel: each card is inflated from the horizontal
 * card layout under a themed context and wrapped in a HorizontalCard template that the base
 * adapter then binds.
 */
package fr.m6.m6replay.media.control.widget.tornado.live.adapter

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.m6.tornado.ServiceIconsProvider
import fr.m6.tornado.template.HorizontalCard

import hu.welnovik.android.rtlmost.R

class LiveSideViewAdapter(
    serviceIconsProvider: ServiceIconsProvider,
    listener: AbstractLiveSideViewAdapter.LiveSideViewListener
) : AbstractLiveSideViewAdapter(serviceIconsProvider, listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the card itself
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(
                parent.context,
                R.style.ThemeOverlay_Tornado_Template_HorizontalCard
            )
        )
        // Not attached here, because RecyclerView adds the holder's view to the parent itself.
        val cardView = inflater.inflate(R.layout.layout_horizontalcard, parent, false)

        // Wrap the card view in its template
        return ViewHolder(HorizontalCard(cardView))
    }
}
