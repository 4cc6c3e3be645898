/*
 * Builds GoogleRaldaViaRepository for the Toothpick injector. createInstance resolves the target
 * scope, fetches a Context from it and passes that Context to the constructor. Every annotation
 * query returns false, so the factory declares no scope, singleton or releasable behaviour.
 */
package com.obnomex.plugin.store.billing.google.data.repository

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class GoogleRaldaViaRepository__Factory: Factory<com.obnomex.plugin.store.billing.google.data.repository.GoogleRaldaViaRepository> {
    override fun hasReleasableAnnotation(): kotlin.Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): kotlin.Boolean {
        return false
    }

    /**
     * Returns the caller's scope unchanged, so the Context comes from whichever scope asked for
     * the repository.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): kotlin.Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): kotlin.Boolean {
        return false
    }

    override fun createInstance(scope: Scope): com.obnomex.plugin.store.billing.google.data.repository.GoogleRaldaViaRepository {
        val targetScope = getTargetScope(scope)
    	return GoogleRaldaViaRepository(targetScope.getInstance(Context::class.java))
    }
}
