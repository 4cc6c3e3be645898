// Stand-in for Jetpack Compose's ImageVector (androidx.compose.ui.graphics.vector), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a vector image by name; nothing draws it.
package androidx.compose.ui.graphics.vector

class ImageVector(val name: String)
