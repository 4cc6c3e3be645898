@file:JvmName("ThemeResIds")

package attribution.util

import android.content.res.Resources
import hu.welnovik.android.rtlmost.R
import themes.resolveTypedValue

// The theme attribute lookups go through resolveTypedValue (references followed, null when unset).

fun getCurrentThemeResId(theme: Resources.Theme): Int {
    // This throws if the theme does not define the attribute.
    return theme.resolveTypedValue(R.attr.currentTheme)!!.resourceId
}

fun getDarkThemeResId(theme: Resources.Theme): Int {
    return theme.resolveTypedValue(R.attr.darkTheme)!!.resourceId
}

fun getLightThemeResId(theme: Resources.Theme): Int {
    return theme.resolveTypedValue(R.attr.lightTheme)!!.resourceId
}
