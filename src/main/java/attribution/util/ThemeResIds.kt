@file:JvmName("ThemeResIds")

package attribution.util

import android.content.res.Resources
import hu.welnovik.android.rtlmost.R
import themes.resolveTypedValue

// Moved out of ThemeUtils, whose other members the theme resolvers don't need. The theme
// attribute lookups go through the built resolveTypedValue (references followed, null when unset).

fun getCurrentThemeResId(theme: Resources.Theme): Int {
    // This throws if the theme does not define the attribute.
    val theme2 = theme.resolveTypedValue(R.attr.currentTheme)!!
    return theme2.resourceId
}

fun getDarkThemeResId(theme: Resources.Theme): Int {
    val theme2 = theme.resolveTypedValue(R.attr.darkTheme)!!
    return theme2.resourceId
}

fun getLightThemeResId(theme: Resources.Theme): Int {
    val theme2 = theme.resolveTypedValue(R.attr.lightTheme)!!
    return theme2.resourceId
}
