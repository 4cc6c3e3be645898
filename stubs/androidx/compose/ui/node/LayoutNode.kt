// Stand-in for Jetpack Compose's LayoutNode and its NodeChain (androidx.compose.ui.node), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a layout node's owner, children and modifier node chain, with no composition, measuring or drawing.
package androidx.compose.ui.node

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier

class LayoutNode {
    var owner: Owner? = null
    val _children: MutableVector<LayoutNode> = mutableVectorOf()
    val nodes: NodeChain = NodeChain()
}

class NodeChain {
    val head: Modifier.Node = object : Modifier.Node() {}
}
