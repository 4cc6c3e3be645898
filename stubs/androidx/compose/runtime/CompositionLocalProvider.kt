// Stand-in for Jetpack Compose's CompositionLocalProvider, ProvidedValue and `current` (androidx.compose.runtime), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// with no composition to hold them, a provider keeps its values on the calling thread while its content runs, and
// `current` reads the innermost value provided there, or the local's default when none is.
package androidx.compose.runtime

/** A composition local paired with the value a provider gives it. */
class ProvidedValue<T>(val compositionLocal: ProvidableCompositionLocal<T>, val value: T)

private val providedValues = ThreadLocal.withInitial { HashMap<ProvidableCompositionLocal<*>, ArrayDeque<Any?>>() }

@Composable
fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) {
    val stacks = providedValues.get()
    values.forEach { stacks.getOrPut(it.compositionLocal) { ArrayDeque() }.addLast(it.value) }
    try {
        content()
    } finally {
        values.forEach { provided ->
            val stack = stacks.getValue(provided.compositionLocal)
            stack.removeLast()
            if (stack.isEmpty()) stacks.remove(provided.compositionLocal)
        }
    }
}

@Suppress("UNCHECKED_CAST")
val <T> ProvidableCompositionLocal<T>.current: T
    @Composable
    get() {
        val stack = providedValues.get()[this] ?: return defaultFactory()
        return stack.last() as T
    }
