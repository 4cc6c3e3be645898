/*
 * Describes a live video from a layout VideoItem, together with its section, entity type, entity
 * id and deeplink. A missing title or description becomes an empty string. The five fields are
 * written to the parcel in a fixed order, and createFromParcel reads them back in that same order.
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

data class LayoutCastableLive(
        private val videoItem: VideoItem,
        private val section: String,
        private val entityType: String,
        private val entityId: String,
        private val deeplink: Uri
) : DisplayableLayoutContent {

    override fun getTitle(): String = videoItem.title.orEmpty()

    override fun getDescription(): String = videoItem.description.orEmpty()

    /**
     * Passes no service, so the icon is whatever createIcon gives for null.
     */
    override fun getLogo(context: Context): Drawable? =
            Service.createIcon(context, null)

    override fun getDeeplink(): Uri = deeplink

    override fun getSection(): String = section

    override fun getEntityId(): String = entityId

    override fun getEntityType(): String = entityType

    override fun getImageUri(context: Context): Uri? = videoItem.image
            ?.let {
                // Uses the image id as key, the screen width in pixels and Fit.MAX; null when the
                // item has no image.
                ImageRequest.create(it.id)
                        .apply {
                            width = context.resources.displayMetrics.widthPixels
                            fit = Fit.MAX
                        }
                        .toUri()
            }

    override fun describeContents(): Int = 0

    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel.
        dest.writeParcelable(videoItem, flags)
        dest.writeString(section)
        dest.writeString(entityType)
        dest.writeString(entityId)
        dest.writeParcelable(deeplink, flags)
    }

    companion object CREATOR : Parcelable.Creator<LayoutCastableLive> {

        /**
         * Each read is asserted non-null, so a parcel missing any of the five fields throws.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): LayoutCastableLive = LayoutCastableLive(
                parcel.readParcelable<VideoItem>(LayoutCastableLive::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Uri>(LayoutCastableLive::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<LayoutCastableLive?> = arrayOfNulls(size)
    }

}
