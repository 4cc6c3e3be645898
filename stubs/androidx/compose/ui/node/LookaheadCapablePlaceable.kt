// Stand-in for Jetpack Compose's LookaheadCapablePlaceable (androidx.compose.ui.node), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a placeable's child, measure result and placing flags; nothing is placed here.
package androidx.compose.ui.node

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult

abstract class LookaheadCapablePlaceable {
    abstract val child: LookaheadCapablePlaceable?
    abstract val measureResult: MeasureResult
    var isShallowPlacing: Boolean = false
    var isPlacingForAlignment: Boolean = false

    abstract fun replace()

    abstract operator fun get(alignmentLine: AlignmentLine): Int
}
