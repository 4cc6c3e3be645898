// Stand-in for Jetpack Compose's NodeCoordinator (androidx.compose.ui.node), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a layout node's coordinator, its tail modifier node and the coordinator it wraps.
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

abstract class NodeCoordinator(val layoutNode: LayoutNode) : LookaheadCapablePlaceable() {
    abstract val tail: Modifier.Node
    var wrapped: NodeCoordinator? = null
}
