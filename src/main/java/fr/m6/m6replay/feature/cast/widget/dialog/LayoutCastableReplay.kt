/*
 * Describes a replay video from a layout VideoItem, together with its section, entity type, entity
 * id and deeplink. It adds resumable state: duration, resumability and the progress bar value. It
 * never gives a remaining-time text. The parcel layout is the same five fields in the same order
 * as the live variant.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.model.Service
import image.ImageRequest
import java.util.concurrent.TimeUnit

data class LayoutCastableReplay(
        private val videoItem: VideoItem,
        private val section: String,
        private val entityType: String,
        private val entityId: String,
        private val deeplink: Uri
) : ResumableLayoutContent {

    /**
     * Title "Show" with extra title "Ep 3" gives "Show - Ep 3"; unlike the description, neither
     * part falls back to an empty string.
     */
    override fun getTitle(): String = "${videoItem.title} - ${videoItem.extraTitle}"

    override fun getDescription(): String = videoItem.description.orEmpty()

    override fun getLogo(context: Context): Drawable? =
            Service.createIcon(context, null)

    override fun getDeeplink(): Uri = deeplink

    override fun getSection(): String = section

    override fun getEntityId(): String = entityId

    override fun getEntityType(): String = entityType

    override fun getImageUri(context: Context): Uri? = videoItem.image
            ?.let {
                ImageRequest.create(it.id)
                        .apply {
                            width = context.resources.displayMetrics.widthPixels
                            fit = Fit.MAX
                        }
                        .toUri()
            }

    /**
     * The video duration is taken as seconds, so 90 becomes 90000 ms; a missing duration gives 0.
     */
    override fun getDuration(): Long = TimeUnit.SECONDS.toMillis(videoItem.video.duration?.toLong()
            ?: 0L)

    /**
     * True only when the duration converts to a positive Int; a missing or zero duration makes it
     * false.
     */
    override fun isResumable(): Boolean = videoItem.video.duration?.toInt()
            ?.takeIf { it > 0 } != null

    /**
     * Falls back to 0 when the item has no progress bar.
     */
    override fun getProgress(): Int = videoItem.progressBar?.progressValue ?: 0

    override fun getRemainingText(context: Context): String? = null

    override fun describeContents(): Int = 0

    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields are written in order videoItem, section, entityType, entityId, deeplink, and
        // createFromParcel reads them back in that order.
        dest.writeParcelable(videoItem, flags)
        dest.writeString(section)
        dest.writeString(entityType)
        dest.writeString(entityId)
        dest.writeParcelable(deeplink, flags)
    }

    companion object CREATOR : Parcelable.Creator<LayoutCastableReplay> {

        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): LayoutCastableReplay = LayoutCastableReplay(
                parcel.readParcelable<VideoItem>(LayoutCastableReplay::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Uri>(LayoutCastableReplay::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<LayoutCastableReplay?> = arrayOfNulls(size)
    }

}
