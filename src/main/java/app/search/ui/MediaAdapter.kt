/*
 * Shows a diffed list of Media items as grid cells, each cell one column wide. Every cell's view
 * comes from templateFactory and is wrapped in a MediaViewHolder. When a cell is bound, the holder
 * gets the item, this adapter as its click target and one shared broadcast-date formatter. Clicks
 * come back through onMediaClick and go on to the optional mediaListener.
 */
package app.search.ui

import app.block.adapter.SpanProvider
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obnomex.component.layout.model.Icon
import fr.m6.m6replay.model.replay.Media
import app.resources4.StringResources
import java.text.SimpleDateFormat
import ui.template.TemplateFactory

internal class MediaAdapter(
    config: AsyncDifferConfig<Media>,
    private val templateFactory: TemplateFactory<*>,
    private val iconProvider: Function2<Context, Icon, Drawable>,
    override val spanCount: Int,
    private val mediaListener: MediaClickListener? = null
) : ListAdapter<Media, RecyclerView.ViewHolder>(config),
    SpanProvider, MediaViewHolder.OnMediaClickListener {

    /**
     * Built on the first bind and reused for every later bind, so the pattern and locale are read
     * once per adapter.
     */
    private var dateFormat: SimpleDateFormat? = null

    /**
     * viewType is ignored, and the template is always asked for view type 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        templateFactory.createView(parent, 0).let { view ->
            MediaViewHolder(view, iconProvider)
        }

    /**
     * The formatter pattern comes from a string resource, and its locale is the first one in the
     * context's configuration.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MediaViewHolder).bindMedia(
            getItem(position),
            this@MediaAdapter,
            dateFormat
                ?: holder.itemView.context.let { myContext ->
                    SimpleDateFormat(
                        myContext.getString(StringResources.program_mediaBroadcastDate_text),
                        ConfigurationCompat.getLocales(myContext.resources.configuration).get(0)
                    ).also {
                        dateFormat = it
                    }
                },
            false
        )
    }

    override fun getSpanSize(position: Int) = 1

    override fun onMediaClick(media: Media) {
        mediaListener?.onMediaClick(media)
    }

    /**
     * Any two MediaAdapter instances compare equal, so hashCode returns the same class-based value
     * for all of them.
     */
    override fun equals(other: Any?) = other is MediaAdapter

    override fun hashCode() = MediaAdapter::class.java.hashCode()
}
