/*
 * Creates AndroidEntityLayoutResourceManager for Toothpick from the Context and LayoutConfig found
 * in the requesting scope.
 */
package com.obnomex.component.layout.presentation

import android.content.Context

import com.obnomex.component.layout.presentation.configuration.LayoutConfig

import toothpick.Factory
import toothpick.Scope

class AndroidEntityLayoutResourceManager__Factory : Factory<AndroidEntityLayoutResourceManager> {
    override fun createInstance(scope: Scope): AndroidEntityLayoutResourceManager {
        // The target scope is the scope passed in, so both dependencies resolve from wherever the
        // request was made.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(Context::class.java)
        // Fetched in constructor order, because the call below passes them positionally.
        val param2 = targetScope.getInstance(LayoutConfig::class.java)
        return AndroidEntityLayoutResourceManager(param1, param2)
    }

    /**
     * With every flag false the factory is unscoped and not a singleton, so each request builds a
     * fresh instance.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
