/*
 * Wraps a non-null Drawable as a Logo; the private constructor means instances come only from
 * fromResource.
 */
package app.ui.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import logo.Logo

class DrawableHolder private constructor(val drawable: Drawable) : Logo {
    companion object {
        fun fromResource(context: Context, resId: Int): DrawableHolder? {
            val drawable = androidx.core.content.ContextCompat.getDrawable(context, resId)
            // Returns null instead of a holder when the resource yields no drawable.
            return if (drawable != null) DrawableHolder(drawable) else null
        }
    }
}
