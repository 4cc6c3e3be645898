// Stand-in for Jetpack Compose's Owner (androidx.compose.ui.node), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// the type of what a layout tree is attached to; the code only names it.
package androidx.compose.ui.node

interface Owner
