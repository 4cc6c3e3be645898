/*
 * Draw-only span that sets the underline and strike-through flags from its constructor values.
 */
package text.span

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeSpan(
    val underline: Boolean,
    val strikeThrough: Boolean
) : CharacterStyle() {

    override fun updateDrawState(textPaint: TextPaint) {
        // Assigns rather than adds, so false clears a flag already set on the paint.
        textPaint.isUnderlineText = underline
        textPaint.isStrikeThruText = strikeThrough
    }
}
