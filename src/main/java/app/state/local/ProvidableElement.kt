package app.state.local

import ui.modifier.Modifier

interface ProvidableElement<T> : Modifier.Element2 {
    /**
     * ProvidedElement compares this key by identity, so reuse the same instance.
     */
    val key: DefaultLocalKey<T>
    val value: T

}
