/*
 * Builds AndroidInterestsResourceManager for a Toothpick scope: createInstance uses the given
 * scope unchanged as its target, takes a Context from it and passes that to the constructor. Every
 * annotation check answers false, so no scope, singleton or releasable binding is declared.
 */
package com.obnomex.shared.mobile.feature.interests.resourceManager

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidInterestsResourceManager__Factory : Factory<AndroidInterestsResourceManager> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): AndroidInterestsResourceManager {
        val targetScope = getTargetScope(scope)
        return AndroidInterestsResourceManager(targetScope.getInstance(Context::class.java) as Context)
    }
}
