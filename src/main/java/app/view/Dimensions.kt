package app.view

import android.content.res.Resources
import app.core.extensions.dipToPixelSize

/**
 * This value in dp, as a whole number of pixels on the given resources' display.
 */
fun Int.px(resources: Resources): Int = dipToPixelSize(this, resources)
