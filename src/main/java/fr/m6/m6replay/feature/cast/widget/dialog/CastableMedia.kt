/*
 * Wraps a Media as castable replay content and passes its mediaId up to Replay. Title,
 * description, deeplink, resumability, watched duration and progress are read once at
 * construction. Image URI, logo and remaining time are worked out on each call from the given
 * Context. The parcel carries only the Media, and CREATOR rebuilds the wrapper from it, so the
 * derived fields are computed again after reading.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import deeplink.DeepLinkCreatorHolder
import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.TimeUtils
import image.ImageRequest
import app.resources4.StringResources

data class CastableMedia(internal val media: Media) : Replay(media.mediaId), ResumableContent {

    /**
     * With program title "Show" and summary "Ep 3" the title is "Show - Ep 3"; with no program or
     * no program title it is the summary alone.
     */
    private val title = media.program?.title?.let { "$it - ${media.summary}" }
            ?: media.summary

    private val description = media.link

    private val deeplink = DeepLinkCreatorHolder.get().createMediaLink(media.programId, media.mediaId)

    /**
     * When a first clip exists, its canPlay() decides; only without a clip does isInProgressRange
     * apply.
     */
    private val resumable = media.firstClip?.canPlay() ?: media.isInProgressRange

    private val watchedDuration = media.watchedDuration

    private val progress = media.progress

    override fun getImageUri(context: Context): Uri? = media.mainImage
            ?.let {
                // Keyed by the main image's external key and sized to the screen width with
                // Fit.MAX; null when the media has no main image.
                ImageRequest.create(it.externalKey)
                        .apply {
                            width = context.resources.displayMetrics.widthPixels
                            fit = Fit.MAX
                        }
                        .toUri()
            }

    override fun getTitle(): String = title

    override fun getDescription(): String = description

    override fun getLogo(context: Context): Drawable? =
            Service.createIcon(context, media.mainService)

    override fun getDeeplink(): Uri = deeplink

    override fun getRemainingText(context: Context): String? {
        // Duration and position come from the first clip when one exists, otherwise from the media
        // duration and watchedDuration; for example 3600 and 1200 format a remaining time of 2400,
        // in whatever unit formatDuration takes.
        val duration = media.firstClip?.duration ?: media.duration
        val position = media.firstClip?.position ?: watchedDuration
        // A duration of zero or less gives null rather than a remaining-time text.
        return if (duration > 0) {
            context.getString(
                    StringResources.media_playbackRemaining_text,
                    TimeUtils.formatDuration(context, duration - position)
            )
        } else {
            null
        }
    }

    override fun isResumable() = resumable

    override fun getProgress() = progress

    override fun getDuration(): Long = media.duration

    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(media, flags)
    }

    companion object CREATOR : Parcelable.Creator<CastableMedia> {
        override fun createFromParcel(parcel: Parcel): CastableMedia {
            // The non-null assertion throws if the parcel holds no Media.
            return CastableMedia(parcel.readParcelable<Media>(CastableMedia::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CastableMedia?> {
            return arrayOfNulls(size)
        }
    }
}
