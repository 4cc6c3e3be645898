/*
 * Modifier element handed a LocalReader on attach; ScopeInvalidator checks layout nodes for it.
 */
package app.state.local

import androidx.compose.ui.Modifier

internal interface ProvidedValueConsumer : Modifier.Element {
    fun attach(reader: LocalReader)
}
