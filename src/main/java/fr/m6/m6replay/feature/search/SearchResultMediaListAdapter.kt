/*
 * Shows search-result media as a grid in a RecyclerView. ListAdapter diffs submitted lists with
 * the given config, templateFactory builds each row view, and MediaViewHolder binds a media item
 * with one shared date formatter. Item clicks come back through onItemClick and go to the optional
 * listener. Each item takes one of spanCount columns.
 */
package fr.m6.m6replay.feature.search

import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.widget.SpanAdapter
import ui.template.TemplateFactory
import hu.welnovik.android.rtlmost.R
import java.text.SimpleDateFormat

class SearchResultMediaListAdapter(
        config: AsyncDifferConfig<Media>,
        private val templateFactory: TemplateFactory<*>,
        private val iconsHelper: IconsHelper,
        private val spanCount: Int,
        private val listener: SearchMediaResultListener?)
    : ListAdapter<Media, RecyclerView.ViewHolder>(config), SpanAdapter, MediaViewHolder.Listener {

    /**
     * Built on the first bind from that row's context and reused afterwards, so a later locale
     * change does not rebuild it.
     */
    private var simpleDateFormat: SimpleDateFormat? = null

    /**
     * Equality depends only on the class, so any two instances compare equal and share a hash.
     */
    override fun equals(other: Any?) = other is SearchResultMediaListAdapter

    override fun getSpanCount() = spanCount

    override fun hashCode() = SearchResultMediaListAdapter::class.java.hashCode()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val mediaViewHolder = viewHolder as MediaViewHolder
        val media = getItem(position)
        val context = mediaViewHolder.itemView.context
        if (simpleDateFormat == null) {

            // The pattern comes from a string resource, and the locale is the first entry in the
            // configuration's locale list.
            simpleDateFormat = SimpleDateFormat(context.getString(R.string.program_mediaBroadcastDate_text),
                    ConfigurationCompat.getLocales(context.resources.configuration)[0])
        }
        mediaViewHolder.bind(media, this, simpleDateFormat!!, false)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, and every row comes from the same factory call.
        val templateView = templateFactory.create(viewGroup, 0)
        return MediaViewHolder(templateView, iconsHelper)
    }

    override fun onItemClick(media: Media) {
        listener?.onSearchMediaResultItemClick(media)
    }

    /**
     * Every position spans one column.
     */
    override fun getItemSpanSize(position: Int) = 1
}
