// Stand-in for Jetpack Compose's Rect (androidx.compose.ui.geometry), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a rectangle given by its edges.
package androidx.compose.ui.geometry

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float)
