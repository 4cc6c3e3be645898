@file:JvmName("ThemeResIds")

package attribution.util

import android.content.res.Resources
import app.resources5.AttrIds
import themes.resolveTypedValue

// Moved out of ThemeUtils, whose other members the theme resolvers don't need. The theme
// attribute lookups go through the built resolveTypedValue (references followed, null when unset).

fun getCurrentThemeResId(theme: Resources.Theme): Int {
    // This throws if the theme does not define the attribute.
    val theme2 = theme.resolveTypedValue(AttrIds.currentTheme)!!
    return theme2.resourceId
}

fun getDarkThemeResId(theme: Resources.Theme): Int {
    val theme2 = theme.resolveTypedValue(AttrIds.darkTheme)!!
    return theme2.resourceId
}

fun getLightThemeResId(theme: Resources.Theme): Int {
    val theme2 = theme.resolveTypedValue(AttrIds.lightTheme)!!
    return theme2.resourceId
}
