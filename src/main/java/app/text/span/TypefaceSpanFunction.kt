/*
 * Resolves a typeface from a SpanStyle's font attributes through the injected resolver and sets it
 * as a TypefaceSpan over the given range of the held Spannable; each invoke adds another span.
 */
package app.text.span

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.ui.text.font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.text.SpanStyle
import text.span.TypefaceSpan

/**
 * Sets a span with the resolved typeface of the given span style over its range.
 */
internal class TypefaceSpanFunction(
    private val spannable: Spannable,
    private val resolver: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface,
) : Lambda<Unit>(3), (SpanStyle, Int, Int) -> Unit {
    override fun invoke(spanStyle: SpanStyle, start: Int, end: Int) {
        // Unset weight and style default to Normal, and unset synthesis to All; a null font family
        // is passed through as is.
        val typeface = resolver(
            spanStyle.fontFamily,
            spanStyle.fontWeight ?: FontWeight.Normal,
            spanStyle.fontStyle ?: FontStyle.Normal,
            spanStyle.fontSynthesis ?: FontSynthesis.All,
        )
        // With exclusive-exclusive flags, text inserted at either edge of the range stays outside
        // the span.
        spannable.setSpan(
            TypefaceSpan(typeface),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}
