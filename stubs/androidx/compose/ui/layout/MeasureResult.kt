// Stand-in for Jetpack Compose's MeasureResult (androidx.compose.ui.layout), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a measured layout's alignment lines; nothing is measured here.
package androidx.compose.ui.layout

interface MeasureResult {
    val alignmentLines: Map<AlignmentLine, Int>
}
