// Stand-in for Jetpack Compose's AnnotatedString, SpanStyle, buildAnnotatedString and withStyle
// (androidx.compose.ui.text), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// text with the ranges of it that carry a span style, built as Compose builds it; nothing draws it.
package androidx.compose.ui.text

import androidx.compose.ui.text.font.FontFamily

data class SpanStyle(val fontFamily: FontFamily? = null)

class AnnotatedString(
    val text: String,
    val spanStyles: List<Range<SpanStyle>> = emptyList()
) : CharSequence by text {

    data class Range<out T>(val item: T, val start: Int, val end: Int)

    override fun toString(): String = text

    override fun equals(other: Any?): Boolean =
        other is AnnotatedString && text == other.text && spanStyles == other.spanStyles

    override fun hashCode(): Int = 31 * text.hashCode() + spanStyles.hashCode()

    class Builder {
        private val text = StringBuilder()
        private val spanStyles = ArrayList<Range<SpanStyle>>()
        private val openStyles = ArrayList<Pair<SpanStyle, Int>>()

        fun append(text: String) {
            this.text.append(text)
        }

        fun append(text: AnnotatedString) {
            val offset = this.text.length
            this.text.append(text.text)
            text.spanStyles.forEach { spanStyles.add(Range(it.item, it.start + offset, it.end + offset)) }
        }

        /** Starts a style at the current end of the text; returns how many styles were open before. */
        fun pushStyle(style: SpanStyle): Int {
            openStyles.add(style to text.length)
            return openStyles.size - 1
        }

        /** Ends the style opened last at the current end of the text. */
        fun pop() {
            val (style, start) = openStyles.removeAt(openStyles.size - 1)
            spanStyles.add(Range(style, start, text.length))
        }

        /** The text so far; styles still open run to its end. */
        fun toAnnotatedString(): AnnotatedString =
            AnnotatedString(text.toString(), spanStyles + openStyles.map { Range(it.first, it.second, text.length) })
    }
}

inline fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): AnnotatedString =
    AnnotatedString.Builder().apply(builder).toAnnotatedString()

inline fun <R : Any> AnnotatedString.Builder.withStyle(style: SpanStyle, block: AnnotatedString.Builder.() -> R): R {
    pushStyle(style)
    return try {
        block(this)
    } finally {
        pop()
    }
}
