package themes

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import fr.m6.tornado.atoms.resolveAttribute

/**
 * The value [attr] takes in this theme, references followed; null when the theme does not set it.
 */
fun Resources.Theme.resolveTypedValue(@AttrRes attr: Int): TypedValue? = resolveAttribute(attr, TypedValue())

/**
 * The resource id that [attr] refers to in [context]'s theme, references followed; 0 when the theme
 * does not set it.
 */
fun resolveThemeAttribute(@AttrRes attr: Int, context: Context): Int = context.theme.resolveTypedValue(attr)?.resourceId ?: 0
