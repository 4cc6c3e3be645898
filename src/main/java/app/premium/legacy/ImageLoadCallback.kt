/*
 * Shows a loaded bitmap in the given image view, and sets the view to GONE when loading fails or
 * produces a null bitmap.
 */
package app.premium.legacy

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.ui2.BitmapLoader

class ImageLoadCallback(
    private val dependencies: PremiumOffersDependencies,
    private val imageView: ImageView
) : BitmapLoader.LoadCallback {

    override fun onFailure() {
        imageView.visibility = View.GONE
    }

    override fun onLoaded(bitmap: Bitmap?) {
        if (bitmap != null) {
            imageView.visibility = View.VISIBLE
            imageView.setImageBitmap(bitmap)
        } else {
            onFailure()
        }
    }
}
