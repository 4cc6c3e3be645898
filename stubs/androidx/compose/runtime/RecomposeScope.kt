// Stand-in for Jetpack Compose's RecomposeScope and RecomposeScopeImpl (androidx.compose.runtime), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a scope of the composition, valid while it holds its anchor in the slot table; nothing composes here.
package androidx.compose.runtime

interface RecomposeScope

class RecomposeScopeImpl(var anchor: Any? = null) : RecomposeScope {
    val valid: Boolean
        get() = anchor != null
}
