package theme

import android.content.res.Resources
import androidx.annotation.ColorInt
import fr.m6.tornado.atoms.resolveColorAttribute

/** The colour forms are painted in: the theme's background colour. */
@ColorInt
fun Resources.Theme.formBackgroundColor(): Int = resolveColorAttribute(android.R.attr.colorBackground)
