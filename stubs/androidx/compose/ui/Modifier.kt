// Stand-in for Jetpack Compose's Modifier (androidx.compose.ui), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// the empty modifier, the element type that modifiers are made of, and a modifier node in its chain
// (its kinds, its children's kinds, its child and coordinator).
package androidx.compose.ui

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.NodeCoordinator

interface Modifier {
    interface Element : Modifier

    abstract class Node : DelegatableNode {
        override val node: Node
            get() = this
        var kindSet: Int = 0
        var aggregateChildKindSet: Int = 0
        var child: Node? = null
        var coordinator: NodeCoordinator? = null
    }

    companion object : Modifier
}
