package drawable

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Gives the theme's icon drawable for an icon name, or null when the theme has no such icon.
 */
interface IconsProvider {
    fun getDrawable(context: Context, name: String): Drawable?
}
