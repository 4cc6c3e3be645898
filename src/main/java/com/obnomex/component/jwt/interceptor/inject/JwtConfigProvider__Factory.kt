/*
 * Lets Toothpick build JwtConfigProvider: createInstance settles the target scope, looks up Config
 * there and passes it to the constructor. Every annotation flag returns false, so the factory asks
 * for no singleton, scope or releasable handling.
 */
package com.obnomex.component.jwt.interceptor.inject

import toothpick.Factory
import toothpick.Scope
import config.Config

class JwtConfigProvider__Factory : Factory<JwtConfigProvider> {

    @Suppress("NAME_SHADOWING")
    override fun createInstance(scope: Scope): JwtConfigProvider {
        val scope = getTargetScope(scope)
        val config = scope.getInstance(Config::class.java)
        return JwtConfigProvider(config)
    }

    /**
     * Returns the caller's scope unchanged, so Config is looked up in whichever scope asks for the
     * provider.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
