// Stand-in for Jetpack Compose's DelegatableNode (androidx.compose.ui.node), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// something that stands for a modifier node.
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

interface DelegatableNode {
    val node: Modifier.Node
}
