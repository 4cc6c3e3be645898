package fr.m6.m6replay.media

import android.content.Context
import com.obnomex.component.layout.model.Image
import fr.m6.m6replay.helper.image.Fit
import image.ImageRequest

/**
 * Builds the [SplashDescriptor] shown before an ad break from a layout image: the image service
 * address for the image's id at the screen's width, with no label, shown for 2000 ms like the
 * other splashes.
 */
object SplashDescriptorFactory {
    @JvmStatic
    fun create(context: Context, image: Image): SplashDescriptor {
        val uri = ImageRequest.create(image.id).apply {
            width = context.resources.displayMetrics.widthPixels
            fit = Fit.MAX
        }.toUri()
        return SplashDescriptor(null, uri.toString(), 2000L)
    }
}
