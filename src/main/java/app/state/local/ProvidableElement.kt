/*
 * A modifier element binding one value to one DefaultLocalKey, which ProvidedElement exposes as a
 * scope.
 */
package app.state.local

import androidx.compose.ui.Modifier

interface ProvidableElement<T> : Modifier.Element {
    val key: DefaultLocalKey<T>
    val value: T

}
