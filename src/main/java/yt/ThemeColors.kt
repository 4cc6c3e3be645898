package yt

import android.content.res.Resources
import fr.m6.tornado.atoms.resolveColorAttribute
import hu.welnovik.android.rtlmost.R

/**
 * The theme's dark primary colours that the phone player controls' gradients fade from: the dark
 * primary colour, and its darkest shade (90).
 */
val Resources.Theme.primaryDark: Int
    get() = resolveColorAttribute(R.attr.tornadoColorPrimaryDark)

val Resources.Theme.primaryDarker: Int
    get() = resolveColorAttribute(R.attr.tornadoColorPrimary90Dark)
