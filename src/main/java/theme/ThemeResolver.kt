package theme

import android.content.Context
import androidx.annotation.StyleRes
import lookup.Lookup

/**
 * The theme lookup of a block template: every view type of the template is inflated in the given
 * theme overlay, on top of the context's own theme.
 */
fun Context.resolveTheme(@StyleRes themeRes: Int): Lookup<Int, Int> = object : Lookup<Int, Int> {
    override fun get(key: Int): Int = themeRes
}
