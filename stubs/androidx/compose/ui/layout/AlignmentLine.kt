// Stand-in for Jetpack Compose's AlignmentLine (androidx.compose.ui.layout), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// the type of an alignment line; nothing is laid out here.
package androidx.compose.ui.layout

abstract class AlignmentLine
