/*
 * Toothpick factory that builds IconsProviderImpl in the scope it is given. With every flag false,
 * this factory keeps no single instance, so each new instance starts with its own empty caches.
 */
package com.obnomex.component.layout.presentation.binder

import toothpick.Factory
import toothpick.Scope

class IconsProviderImpl__Factory : Factory<IconsProviderImpl> {
    override fun createInstance(scope: Scope): IconsProviderImpl {
        return IconsProviderImpl()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false
}
