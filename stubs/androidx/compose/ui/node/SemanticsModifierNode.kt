// Stand-in for Jetpack Compose's SemanticsModifierNode (androidx.compose.ui.node), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a modifier node with semantics.
package androidx.compose.ui.node

import androidx.compose.ui.semantics.SemanticsConfiguration

interface SemanticsModifierNode : DelegatableNode {
    val semanticsConfiguration: SemanticsConfiguration
}
