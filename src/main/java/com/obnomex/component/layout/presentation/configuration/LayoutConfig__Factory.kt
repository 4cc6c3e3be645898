/*
 * A Toothpick factory for LayoutConfig. It resolves the Context from the root scope and reports
 * scope and singleton annotations, so one shared instance is kept there.
 */
package com.obnomex.component.layout.presentation.configuration

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class LayoutConfig__Factory : Factory<LayoutConfig> {
    override fun createInstance(scope: Scope): LayoutConfig {
        val targetScope = getTargetScope(scope)
        return LayoutConfig(
            targetScope.getInstance(Context::class.java) as Context
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        // Both the Context and the resulting instance are resolved in the root scope, whatever
        // scope makes the request.
        return scope.getRootScope()
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        // These two flags are true to match the @Singleton on LayoutConfig.
        return true
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
