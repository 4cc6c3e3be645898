// Stand-in for Jetpack Compose's Dp and dp (androidx.compose.ui.unit), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a length in density-independent pixels.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float)

val Int.dp: Dp
    get() = Dp(toFloat())
