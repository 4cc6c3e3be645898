/*
 * Creates GetVideoItemUseCase for Toothpick by fetching its one TimeRepository dependency from the
 * given scope and handing it to the constructor, building a new object per createInstance call.
 * Every annotation flag returns false, so no scope, singleton or releasable handling is declared.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.feature.time.api.TimeRepository

class GetVideoItemUseCase__Factory : Factory<GetVideoItemUseCase> {
    override fun createInstance(scope: Scope): GetVideoItemUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(TimeRepository::class.java) as TimeRepository
        return GetVideoItemUseCase(
        		param1
        			)
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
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
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
