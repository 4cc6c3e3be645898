package imageloading

import android.widget.ImageView
import com.squareup.picasso.RequestCreator

/**
 * The settings every image request into an ImageView starts from: the image is fitted to the
 * view and cropped or inset the way the view's scale type asks.
 */
object ImageRequestDefaults {
    @JvmStatic
    fun prepare(request: RequestCreator, view: ImageView) {
        request.fit()
        when (view.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> request.centerCrop()
            ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.FIT_CENTER -> request.centerInside()
            else -> {}
        }
    }
}
