package util

import android.content.res.Resources
import android.net.Uri
import image.ImageProfile
import image.ImageRequest

object AndroidUtils {
    /**
     * The image service's address for an image key, sized for the screen's width by the profile.
     */
    fun buildImageUri(profile: ImageProfile, key: String): Uri =
        ImageRequest.create(key).apply {
            width = Resources.getSystem().displayMetrics.widthPixels
            fit = profile.fit
        }.toUri()
}
