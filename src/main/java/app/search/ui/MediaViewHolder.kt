/*
 * Binds one Media to an ItemView template in a RecyclerView row: image, progress, title, summary,
 * an optional date and two icons. The single click handler is set once in init. It reads the media
 * and listener fields that bindMedia replaces on each bind, so rebinding a recycled holder changes
 * what a click reports.
 */
package app.search.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemView
import com.obnomex.component.layout.model.Icon
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import com.obnomex.component.layout.domain.core.model.IconType
import image.ImageLoader
import java.text.SimpleDateFormat

class MediaViewHolder(
    private val template: ItemView,
    private val serviceIconHelper: (Context, Icon) -> Drawable?
) : RecyclerView.ViewHolder(template.view) {

    private var media: Media? = null

    private var listener: OnMediaClickListener? = null

    init {
        itemView.setOnClickListener {
            val model = media

            // Clicks before any bind, or after a null bind, do nothing.
            if (model != null) {
                listener?.onMediaClick(model)
            }
        }
    }

    fun bindMedia(
        media: Media?,
        listener: OnMediaClickListener?,
        dateFormat: SimpleDateFormat,
        shouldShowDate: kotlin.Boolean
    ) {
        if (media != null) {
            this.media = media

            // Uses the media's own main image, falling back to its program's main image when the
            // first is absent.
            template.mainImage?.let { imageView ->
                ImageLoader.load(
                    view = imageView,
                    url = media.mainImage?.url ?: media.program?.mainImage?.url
                )
            }

            // Progress is on a 0 to 100 scale.
            template.setProgress(media.progress, 100)
            template.setTitleText(media.program?.title)
            template.setExtraTitleText(media.summary)
            // A date shows only when asked for and maxProductValue is positive; otherwise the text
            // is cleared so a recycled row keeps no old date.
            if (shouldShowDate && media.maxProductValue > 0) {
                template.setDetailsText(dateFormat.format(media.maxProductValue))
            } else {
                template.setDetailsText(null)
            }

            // Example: a rating code of 12 gives the key "csa12".
            val csaAccess = "csa${media.rating.code}"

            template.setIcon1Image(
                serviceIconHelper(itemView.context, Icon(csaAccess, csaAccess, IconType.ICON)),
                csaAccess
            )

            val serviceCode = Service.getCode(media.mainService)

            template.setIcon2Image(
                serviceIconHelper(itemView.context, Icon(serviceCode, serviceCode, IconType.SERVICE_ICON)),
                serviceCode
            )
        } else {
            template.mainImage?.let(ImageLoader::clear)

            template.clear()

            this.media = null
        }

        // Stored in both branches, so a null media still replaces the previous listener.
        this.listener = listener
    }

    interface OnMediaClickListener {

        fun onMediaClick(media: Media)
    }
}
