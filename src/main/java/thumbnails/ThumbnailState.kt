package thumbnails

import android.graphics.Bitmap

/**
 * The storyboard sprite of the playing content, whose tiles the seek preview shows; null until
 * one is loaded.
 */
class ThumbnailState {
    var bitmap: Bitmap? = null
}
