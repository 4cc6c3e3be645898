package app.view

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * This value in dp, as a whole number of pixels on the given resources' display.
 */
fun Int.px(resources: Resources): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), resources.displayMetrics).roundToInt()
