package themes

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import fr.m6.tornado.atoms.resolveAttribute

/**
 * The value [attr] takes in this theme, references followed; null when the theme does not set it.
 */
fun Resources.Theme.resolveTypedValue(@AttrRes attr: Int): TypedValue? = resolveAttribute(attr, TypedValue())
