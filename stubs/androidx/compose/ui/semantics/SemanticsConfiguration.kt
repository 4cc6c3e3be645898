// Stand-in for Jetpack Compose's SemanticsConfiguration (androidx.compose.ui.semantics), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a node's semantics properties by key, and its merging and clearing flags; copy() copies them.
package androidx.compose.ui.semantics

class SemanticsConfiguration {
    val props: MutableMap<Any, Any?> = LinkedHashMap()
    var isMergingSemanticsOfDescendants: Boolean = false
    var isClearingSemantics: Boolean = false

    fun copy(): SemanticsConfiguration {
        val copy = SemanticsConfiguration()
        copy.isMergingSemanticsOfDescendants = isMergingSemanticsOfDescendants
        copy.isClearingSemantics = isClearingSemantics
        copy.props.putAll(props)
        return copy
    }
}
