/*
 * Base grid adapter for Media cards that caps the list to one screen's worth and binds each card
 * through MediaViewHolder with a shared date format. Subclasses decide what a click does by
 * implementing onMediaClick, since this adapter passes itself as each holder's click listener.
 */
package app.search.ui

import app.block.adapter.SpanProvider
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obnomex.component.layout.model.Icon
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.widget.ListDiffAdapter
import app.resources4.StringResources
import java.text.SimpleDateFormat
import kotlin.math.min
import app.bundle2.LocaleListFactory
import app.policy.DeviceConfig
import ui.template.TemplateFactory

abstract class ReplayMediaAdapter(
    private val templateFactory: TemplateFactory<*>,
    private val columnCount: Int,
    private val serviceIconHelper: (Context, Icon) -> Drawable?
) : ListDiffAdapter<Media, RecyclerView.ViewHolder>(), SpanProvider, MediaViewHolder.OnMediaClickListener {

    /**
     * One row on tablets, two elsewhere; submitList keeps at most rowCount * columnCount items,
     * such as 4 of 9 on a phone with 2 columns.
     */
    private val rowCount = if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
        1
    } else {
        2
    }

    private lateinit var dateFormat: SimpleDateFormat

    override fun submitList(medias: List<Media>?) {
        super.submitList(medias?.subList(0, min(medias.size, rowCount * columnCount)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MediaViewHolder).bindMedia(items[position], this, getDateFormat(holder.itemView.context), true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MediaViewHolder(templateFactory.createView(parent, 0), serviceIconHelper)

    override fun getSpanSize(position: Int): Int = 1

    override val spanCount: Int
        get() = columnCount

    /**
     * Any two instances are equal, across subclasses too, and hashCode is one constant for the
     * class, so the two agree.
     */
    override fun equals(other: Any?): kotlin.Boolean = other is ReplayMediaAdapter

    override fun hashCode(): Int = ReplayMediaAdapter::class.java.hashCode()

    private fun getDateFormat(context: Context): SimpleDateFormat {
        // Built once from the first bound holder's context, using the broadcast date pattern
        // string and the configuration's first locale, then reused for every bind.
        if (!::dateFormat.isInitialized) {
            dateFormat = SimpleDateFormat(context.getString(StringResources.program_mediaBroadcastDate_text),
                LocaleListFactory.create(context.resources.configuration).getLocale(0))
        }

        return dateFormat
    }
}
