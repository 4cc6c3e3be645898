package app.media

import android.content.Context
import android.graphics.Point

/**
 * The size of the screen in pixels, in the current orientation.
 */
object ScreenUtils {
    @JvmStatic
    fun getSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}
