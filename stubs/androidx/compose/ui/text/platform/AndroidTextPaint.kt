// Stand-in for Jetpack Compose's TextPaint.setAlpha (androidx.compose.ui.text.platform), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// sets a text paint's alpha from a fraction between 0 and 1 (NaN leaves it as it is).
package androidx.compose.ui.text.platform

import android.text.TextPaint
import kotlin.math.roundToInt

fun TextPaint.setAlpha(alpha: Float) {
    if (!alpha.isNaN()) {
        setAlpha((alpha.coerceIn(0f, 1f) * 255).roundToInt())
    }
}
