/*
 * Builds ShouldEnableDebugMenuUseCase for Toothpick in the root scope from a Config instance.
 */
package com.obnomex.feature.debugmenu.domain

import toothpick.Factory
import toothpick.Scope

class ShouldEnableDebugMenuUseCase__Factory : Factory<com.obnomex.feature.debugmenu.domain.ShouldEnableDebugMenuUseCase> {
    /**
     * Targeting the root scope means Config is resolved there, and together with the flags below,
     * one instance serves every child scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
    }

    override fun createInstance(scope: Scope): com.obnomex.feature.debugmenu.domain.ShouldEnableDebugMenuUseCase {
        val config = getTargetScope(scope).getInstance(config.Config::class.java)
        return com.obnomex.feature.debugmenu.domain.ShouldEnableDebugMenuUseCase(config)
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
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
        return true
    }
}
