/*
 * Starts a mosaic bitmap load of the item's image URLs into the image view on the first pre-draw
 * pass where the view has a nonzero width, then unregisters itself. An empty URL list skips
 * loading and goes straight to the failure path, which hides the image.
 */
package app.premium.legacy

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.mosaic.MosaicLayout
import app.policy.DeviceConfig
import app.ui2.BitmapLoader

class ImagePreDrawListener(
    private val view: View,
    private val dependencies: PremiumOffersDependencies,
    private val imageView: ImageView,
    private val item: LegacyPremiumOffersModel.OfferContent.MosaicImage
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (view.width > 0) {
            // Only needed once the view has a width
            view.viewTreeObserver.removeOnPreDrawListener(this)

            with(dependencies) {
                with(item) {
                    val callback = ImageLoadCallback(dependencies = dependencies, imageView = imageView)
                    val imageList = imageList

                    if (imageList.isNotEmpty()) {
                        // Caps the URLs at 8 on tablets and 12 otherwise, so 20 URLs on a tablet
                        // load only the first 8.
                        val size = imageList.size.coerceAtMost(if (DeviceConfig.Current.isTablet()) 8 else 12)
                        val urls = imageList.subList(0, size).toTypedArray()
                        BitmapLoader.Builder()
                            .loadId(view.width)
                            .urls(urls)
                            .layout(MosaicLayout)
                            .callback(callback)
                            .start()
                    } else {
                        callback.onFailure()
                    }
                }
            }
        }
        // Returning true never cancels a frame, including the zero-width passes that leave this
        // listener registered.
        return true
    }
}
