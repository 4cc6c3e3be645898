// Stand-in for Jetpack Compose's RoundedCornerShape (androidx.compose.foundation.shape), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a shape whose corners are rounded by a percentage of its shorter side; nothing draws it.
package androidx.compose.foundation.shape

data class RoundedCornerShape(val percent: Int)
