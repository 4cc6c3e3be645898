package app.state.local

import ui.modifier.Modifier

/**
 * ScopeInvalidator collects a LayoutNode only when its modifier implements this.
 */
internal interface ProvidedValueConsumer : Modifier.Element2 {
    fun attach(reader: LocalReader)
}
