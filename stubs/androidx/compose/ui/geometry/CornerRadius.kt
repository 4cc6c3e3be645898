// Stand-in for Jetpack Compose's CornerRadius (androidx.compose.ui.geometry), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a corner's radius along x and along y (y defaults to x, as Compose's CornerRadius(x) gives).
package androidx.compose.ui.geometry

data class CornerRadius(val x: Float, val y: Float = x)
