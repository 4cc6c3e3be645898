package theme

import android.content.res.Resources
import androidx.annotation.ColorInt
import fr.m6.tornado.atoms.resolveColorAttribute

/** The theme's surface colour (Material's colorSurface), which the register form is tinted with. */
@ColorInt
fun Resources.Theme.colorSurface(): Int = resolveColorAttribute(com.google.android.material.R.attr.colorSurface)
