// Stand-in for Jetpack Compose's ProvidableModifierLocal and modifierLocalOf (androidx.compose.ui.modifier), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a modifier local's key, with the factory of its default value.
package androidx.compose.ui.modifier

class ProvidableModifierLocal<T>(val defaultFactory: () -> T)

fun <T> modifierLocalOf(defaultFactory: () -> T): ProvidableModifierLocal<T> = ProvidableModifierLocal(defaultFactory)
