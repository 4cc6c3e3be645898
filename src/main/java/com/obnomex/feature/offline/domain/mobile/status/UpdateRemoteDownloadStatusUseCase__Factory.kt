/*
 * Toothpick factory building UpdateRemoteDownloadStatusUseCase with a UsersDownloadRepository
 * taken from the root scope.
 */
package com.obnomex.feature.offline.domain.mobile.status

import repository.UsersDownloadRepository
import toothpick.Factory
import toothpick.Scope

class UpdateRemoteDownloadStatusUseCase__Factory : Factory<UpdateRemoteDownloadStatusUseCase> {
    override fun hasScopeAnnotation(): Boolean = true
    override fun hasSingletonAnnotation(): Boolean = true
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): UpdateRemoteDownloadStatusUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(UsersDownloadRepository::class.java)
        return UpdateRemoteDownloadStatusUseCase(param1)
    }

    /**
     * Whatever scope asks, the instance and its repository lookup are tied to the root scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope.rootScope
}
