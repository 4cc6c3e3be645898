// Stand-in for Jetpack Compose's StrokeCap (androidx.compose.ui.graphics), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// how the ends of a stroke are drawn.
package androidx.compose.ui.graphics

@JvmInline
value class StrokeCap(val value: Int) {
    companion object {
        val Butt = StrokeCap(0)
        val Round = StrokeCap(1)
        val Square = StrokeCap(2)
    }
}
