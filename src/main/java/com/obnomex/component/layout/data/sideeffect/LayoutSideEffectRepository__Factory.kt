/*
 * Toothpick factory that builds LayoutSideEffectRepository with its no-argument constructor and
 * ignores the passed scope. It reports a scope annotation and a singleton annotation, but no
 * releasable or provides annotations.
 */
package com.obnomex.component.layout.data.sideeffect

import toothpick.Factory
import toothpick.Scope

class LayoutSideEffectRepository__Factory : Factory<LayoutSideEffectRepository> {
    override fun hasReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        // The instance is bound to the root of the scope tree, not to the scope that asked for it.
        return scope.rootScope
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): LayoutSideEffectRepository {
        return LayoutSideEffectRepository()
    }

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }
}
