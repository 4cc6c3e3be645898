/*
 * Binds a list of TV programs to horizontal card templates for a live side panel. Each card shows
 * a title, subtitle, image, service icon, start and end times as HH:mm, and a progress bar of
 * elapsed airtime. Subclasses create the holders and must return the inner ViewHolder, because
 * binding casts every holder to it. tvPrograms and currentLiveProgram are plain properties that
 * notify nothing, so callers must set them before the list is bound again. Tapping a card's
 * primary action sends that program's service to the listener.
 */
package fr.m6.m6replay.media.control.widget.tornado.live.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.m6.m6replay.provider.TimeProvider
import com.squareup.picasso.Picasso

import fr.m6.m6replay.component.tvprogram.data.model.LiveProgram
import fr.m6.m6replay.drawable.FractionalHeightInsetDrawable
import fr.m6.m6replay.helper.image.ImageUri
import hu.welnovik.android.rtlmost.R.attr as libAttr
import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.m6replay.media.resolveFloatAttribute
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.tornado.ServiceIconsProvider
import fr.m6.tornado.template.Action
import fr.m6.tornado.template.HorizontalCard
import fr.m6.tornado.template.horizontalcard.HorizontalCardTemplate

import hu.welnovik.android.rtlmost.R

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.max
import kotlin.math.roundToInt

abstract class AbstractLiveSideViewAdapter(
    val serviceIconsProvider: ServiceIconsProvider,
    val listener: LiveSideViewListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once with the default locale of that moment and used for both start and end times,
     * in 24-hour form.
     */
    private val format: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Scale of the progress bar, by which the elapsed fraction of a program is multiplied.
     */
    private val maxProgress = 100

    /**
     * Replaced as a whole; the item count follows its size, and no change notification is sent
     * from here.
     */
    var tvPrograms: List<TvProgram> = emptyList()

    override fun getItemCount(): Int {
        return tvPrograms.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val tvProgram = tvPrograms[position]

        viewHolder.template.setTitleText(tvProgram.mTitle)
        // When there is no main image, the image view's drawable is cleared so that a recycled
        // card does not keep the previous program's picture.
        tvProgram.getMainImage()?.let {
            Picasso.get()
                .load(if (ImageUri.key(it.mKey!!).toUri().toString().trim().isEmpty()) null else ImageUri.key(it.mKey!!).toUri().toString())
                .into(viewHolder.template.mainImage)
        } ?: run {
            viewHolder.template.mainImage?.setDrawable(null, null)
        }
        viewHolder.template.setExtraTitleText(tvProgram.mSubTitle)
        val now = TimeProvider.currentTimeMillis()
        // Elapsed share of the program's span, for example start 10:00, end 11:00 and now 10:15
        // give 0.25 × 100 = 25; before the start, the negative result is raised to 0, and only the
        // lower bound is limited.
        val normalizedTime =
            max((((now - tvProgram.mStart).toFloat() / (tvProgram.mEnd - tvProgram.mStart)) * maxProgress).roundToInt(),  0)
        viewHolder.template.setProgress(normalizedTime, maxProgress)
        // The icon is looked up by service code and, if found, wrapped so that it is inset by a
        // theme-given fraction of its height; the second icon slot stays empty.
        viewHolder.template.setIcon1Drawable(
            serviceIconsProvider.getIcon(viewHolder.itemView.context, Service.getCode(tvProgram.mService), false)?.let {
                FractionalHeightInsetDrawable(
                    it, resolveFloatAttribute(
                        viewHolder.itemView.context.theme, R.attr.serviceIconFractionalHeightInset)
                )
            },
            null
        )
        viewHolder.template.setStart(format.format(Date(tvProgram.mStart)))
        viewHolder.template.setEnd(format.format(Date(tvProgram.mEnd)))

        // The card whose program equals the current live program's gets the ongoing overlay and
        // the others get none; the overlay is not touched when there is no live program or it has
        // no TV program.
        currentLiveProgram?.let { liveProgram ->
            liveProgram.tvProgram?.let { liveTvProgram ->
                if (tvProgram == liveTvProgram) {
                    viewHolder.template.setOverlay(viewHolder.template.view.context.getString(R.string.player_liveOngoing_text))
                } else {
                    viewHolder.template.setOverlay(null)
                }
            }
        }

        viewHolder.template.setPrimaryAction(viewHolder.action)
        // The listener captures this bind's program, so it is replaced on every bind.
        viewHolder.template.setPrimaryActionClickListener(View.OnClickListener {
            listener.onSideViewItemClickListener(tvProgram.mService)
        })
    }

    /**
     * Compared by equality against each bound program in onBindViewHolder.
     */
    var currentLiveProgram: LiveProgram? = null

    interface LiveSideViewListener {
        fun onSideViewItemClickListener(service: Service)
    }

    /**
     * The template must also be a HorizontalCard, since its view becomes the holder's item view.
     */
    inner class ViewHolder(val template: HorizontalCardTemplate) :
        RecyclerView.ViewHolder((template as HorizontalCard).view) {
        /**
         * Play action resolved once per holder from a theme attribute and reused on every bind.
         */
        val action = Action(
            icon = itemView.context.resolveDrawableAttribute(libAttr.ic_play),
            accessibilityDescription = itemView.context.getString(R.string.tornadoPlayer_play_cd)
        )
    }
}
