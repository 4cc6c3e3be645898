// Stand-in for Jetpack Compose's Color (androidx.compose.ui.graphics), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// an sRGB colour, its ARGB bits kept in the upper half of a Long as Compose keeps them.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: ULong) {
    val alpha: Float
        get() = ((value shr 56) and 0xffUL).toFloat() / 255f

    fun copy(alpha: Float = this.alpha): Color {
        val alphaBits = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toInt().toULong()
        return Color((value and 0x00ffffffffffffffUL) or (alphaBits shl 56))
    }

    companion object {
        val Transparent = Color(0x00000000)
    }
}

/** A colour from its ARGB int, as Android packs colours. */
fun Color(color: Int): Color = Color(color.toUInt().toULong() shl 32)
