/*
 * Creates a new DebugInfoViewModel for each request, resolving its single GetDebugInfoUseCase
 * dependency from the requesting scope.
 */
package com.obnomex.feature.debugmenu.presentation

import toothpick.Factory
import toothpick.Scope

class DebugInfoViewModel__Factory : Factory<com.obnomex.feature.debugmenu.presentation.DebugInfoViewModel> {
    override fun createInstance(scope: Scope): com.obnomex.feature.debugmenu.presentation.DebugInfoViewModel {
        // GetDebugInfoUseCase's factory is also unscoped, so each view model gets its own use case
        // instance.
        val getDebugInfoUseCase = getTargetScope(scope).getInstance(com.obnomex.feature.debugmenu.domain.GetDebugInfoUseCase::class.java)
        return com.obnomex.feature.debugmenu.presentation.DebugInfoViewModel(getDebugInfoUseCase)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All flags are false, so nothing is cached in any scope.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
