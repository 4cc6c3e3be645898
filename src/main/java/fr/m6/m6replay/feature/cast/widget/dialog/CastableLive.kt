/*
 * Wraps a TvProgram as a Live of its service that can also be shown as cast dialog content. Title,
 * description and deep link are read once at construction, while logo and image are built on
 * demand from a context. Only the TvProgram is written to a Parcel, and equality and hash depend
 * on it alone, so restoring from a Parcel rebuilds every other field from that program.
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
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.util.Origin
import image.ImageRequest

class CastableLive(val tvProgram: TvProgram) : Live(tvProgram.service), DisplayableContent {

    private val title = tvProgram.title

    private val description = tvProgram.description

    /**
     * ############################################################################################
     * Public members
     * ############################################################################################
     */

    private val deeplink = DeepLinkCreatorHolder.get().createLiveLink(Service.getCodeUrl(tvProgram.service), Origin.DEEPLINK)

    /**
     * Returns the link built at construction from the service's code URL with the deeplink origin.
     * An instance restored from a Parcel builds it again.
     */
    override fun getDeeplink(): Uri = deeplink

    override fun getTitle(): String = title

    override fun getDescription(): String = description

    override fun getLogo(context: Context): Drawable? = Service.createIcon(context, tvProgram.service)

    override fun toString() = "CastableLive(tvProgram=${tvProgram})"

    /**
     * Returns null when the program has no main image. Otherwise it requests that image by its
     * external key at the screen width in pixels with Fit.MAX, for example a width of 1080 on a
     * screen 1080 pixels wide.
     */
    override fun getImageUri(context: Context): Uri? {
        val imageUri: Uri? = tvProgram.mainImage
                ?.let {
                    ImageRequest.create(it.externalKey).apply {
                        width = context.resources.displayMetrics.widthPixels
                        fit = Fit.MAX
                    }
                            .toUri()
                }
        return imageUri
    }

    override fun describeContents() = 0

    /**
     * Two instances are equal exactly when their programs are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastableLive) return false
        val live = other
        if (tvProgram != live.tvProgram) return false
        return true
    }

    override fun hashCode() = tvProgram.hashCode()

    /**
     * Writes only the program, so createFromParcel must read that single value back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(tvProgram, flags)
    }

    /**
     * ############################################################################################
     * Inner classes
     * ############################################################################################
     */

    companion object CREATOR : Parcelable.Creator<CastableLive> {
        override fun createFromParcel(parcel: Parcel): CastableLive {
            // Passes this class's loader so the TvProgram class can be found. A parcel without a
            // program fails at !!.
            val tvProgram = parcel.readParcelable<TvProgram>(CastableLive::class.java.classLoader)!!
            return CastableLive(tvProgram)
        }

        override fun newArray(size: Int): Array<CastableLive?> {
            return arrayOfNulls(size)
        }
    }
}
