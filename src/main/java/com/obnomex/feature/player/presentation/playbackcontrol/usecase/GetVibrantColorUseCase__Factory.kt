/*
 * Builds GetVibrantColorUseCase for Toothpick by taking a Context from the scope it is given.
 * Every scope and singleton flag is false, so Toothpick does not cache the result.
 */
package com.obnomex.feature.player.presentation.playbackcontrol.usecase

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class GetVibrantColorUseCase__Factory : Factory<GetVibrantColorUseCase> {

    override fun createInstance(scope: Scope): GetVibrantColorUseCase {
        val backendScope = getTargetScope(scope)
        val parentScope = backendScope
        return GetVibrantColorUseCase(parentScope.getInstance(Context::class.java))
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * Returning the given scope means Context is looked up from the requesting scope and its
     * parents.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
