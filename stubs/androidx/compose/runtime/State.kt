// Stand-in for Jetpack Compose's State, collectAsState, getValue and remember
// (androidx.compose.runtime), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9.
// With no composition to keep them, a flow's state reads the flow's current value each time, and
// remember gives what its calculation gives.
package androidx.compose.runtime

import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.StateFlow

interface State<out T> {
    val value: T
}

fun <T> StateFlow<T>.collectAsState(): State<T> {
    val flow = this
    return object : State<T> {
        override val value: T
            get() = flow.value
    }
}

@Suppress("NOTHING_TO_INLINE")
inline operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

inline fun <T> remember(calculation: () -> T): T = calculation()
