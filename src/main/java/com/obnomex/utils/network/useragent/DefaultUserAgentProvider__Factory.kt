/*
 * Toothpick factory that builds DefaultUserAgentProvider from two named bindings, a long and a
 * string, read from the scope it is given; it declares no scope, singleton or releasable
 * annotation.
 */
package com.obnomex.utils.network.useragent

import toothpick.Factory
import toothpick.Scope

class DefaultUserAgentProvider__Factory : Factory<DefaultUserAgentProvider> {
    override fun createInstance(scope: Scope): com.obnomex.utils.network.useragent.DefaultUserAgentProvider {
        val targetScope = getTargetScope(scope)
        // getTargetScope returns its argument unchanged, so both values resolve from the caller's
        // scope.
        val parentScope = targetScope
        // Each lookup pairs a class with a qualifier name, so the scope must hold a primitive long
        // and a string bound under exactly these names.
        return DefaultUserAgentProvider(parentScope.getInstance(java.lang.Long.TYPE, "com.obnomex.utils.platform.inject.VersionCode") as kotlin.Long, parentScope.getInstance(java.lang.String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as kotlin.String)
    }
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): kotlin.Boolean = false
    override fun hasProvidesSingletonAnnotation(): kotlin.Boolean = false
    override fun hasScopeAnnotation(): kotlin.Boolean = false
    override fun hasProvidesReleasableAnnotation(): kotlin.Boolean = false
    override fun hasSingletonAnnotation(): kotlin.Boolean = false
}
