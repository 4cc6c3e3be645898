package themes

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The value [attr] takes in this theme, references followed; null when the theme does not set it.
 */
fun Resources.Theme.resolveTypedValue(@AttrRes attr: Int): TypedValue? =
    TypedValue().takeIf { resolveAttribute(attr, it, true) }
