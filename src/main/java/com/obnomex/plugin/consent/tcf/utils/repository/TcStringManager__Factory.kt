/*
 * Toothpick factory that takes the Context from the scope it is given and passes it to the
 * TcStringManager constructor. getTargetScope returns that same scope, and every annotation flag
 * is false, so Toothpick neither caches the manager as a singleton nor ties it to a scope.
 */
package com.obnomex.plugin.consent.tcf.utils.repository

import toothpick.Factory
import toothpick.Scope

class TcStringManager__Factory : Factory<TcStringManager> {
    override fun createInstance(scope: Scope): TcStringManager {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
        return TcStringManager(context)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
