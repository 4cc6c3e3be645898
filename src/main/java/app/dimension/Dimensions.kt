package app.dimension

import android.content.res.Resources
import android.util.TypedValue

/** This many dp in whole pixels on the given resources' display (fractions dropped). */
fun Int.dipToPixelsInt(resources: Resources): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), resources.displayMetrics).toInt()
