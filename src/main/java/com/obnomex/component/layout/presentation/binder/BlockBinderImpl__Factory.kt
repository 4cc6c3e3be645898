/*
 * Toothpick factory for BlockBinderImpl, which needs no dependencies. It builds in whatever scope
 * it is given, and since every scope and singleton flag is false, each request gets a new
 * instance.
 */
package com.obnomex.component.layout.presentation.binder

import toothpick.Factory
import toothpick.Scope

class BlockBinderImpl__Factory : Factory<BlockBinderImpl> {
    override fun createInstance(scope: Scope): BlockBinderImpl {
        return BlockBinderImpl()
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
