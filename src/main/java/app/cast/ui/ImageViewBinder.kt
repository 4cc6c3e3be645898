/*
 * Loads the artwork of the current Cast media into an ImageView, and shows a logo placeholder
 * while loading or when there is no image. The image URI is looked up on session connect and on
 * each metadata change, then passed to update. The configured ImagePicker, if any, chooses the
 * image for the given hints, and the media's first image is the fallback.
 */
package app.cast.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import castutils.getCastContextOrNull
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaUtils
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.model.Service
import image.ImageLoader

class ImageViewBinder(
        private val imageView: ImageView,
        private val imageHints: ImageHints
): CastUiController<Uri?>() {
    private val context: Context = imageView.context
    /**
     * This is null when no Cast context is available, and then only the first-image fallback in
     * findImageUri is used.
     */
    private val imagePicker: ImagePicker? = context.getCastContextOrNull()?.castOptions?.castMediaOptions?.imagePicker

    override fun render(value: Uri?) {
        val url = value?.toString()

        if (url.isNullOrEmpty()) {
            // Any pending load is cleared first, so that a late result cannot overwrite the
            // placeholder.
            ImageLoader.clear(imageView)
            imageView.setImageDrawable(
                    createPlaceholder()
            )
        } else {
            ImageLoader.load(
                    imageView,
                    url,
                    placeholdInColor = createPlaceholder()
            )
        }
    }

    private fun findImageUri(): Uri? {
        return remoteMediaClient
                ?.takeIf { it.hasMediaSession() }
                ?.mediaInfo
                ?.let { mediaInfo ->
                    val mediaMetadata = mediaInfo.metadata ?: return@let null

                    // A null picker, a null picked image or a null url all fall through to image
                    // index 0 of the media info.
                    imagePicker
                            ?.onPickImage(mediaMetadata, imageHints)
                            ?.url
                            ?: MediaUtils.getImageUri(mediaInfo, 0)
                }
    }

    private fun createPlaceholder(): Drawable {
        // The logo is chosen from currentService(), which is derived from the current media, so
        // the placeholder follows the service being cast.
        return BundleDrawable.BundleDrawableBuilder(context)
                .setLogoPath(
                        /* bundlePath = */
                        Service.getBundlePath(currentService())
                )
                .apply { config = Bitmap.Config.RGB_565 }
                .build()
                ?: ColorDrawable(Color.TRANSPARENT)
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        update(findImageUri())
    }

    override fun onMediaChanged() {
        update(findImageUri())
    }
}
