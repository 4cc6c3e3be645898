// Stand-in for Jetpack Compose's ProvidableCompositionLocal (with its member `provides`) and staticCompositionLocalOf (androidx.compose.runtime), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a composition local's key, with the factory of its default value.
package androidx.compose.runtime

class ProvidableCompositionLocal<T>(val defaultFactory: () -> T) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}

fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal(defaultFactory)
