/*
 * Toothpick factory that creates ReplaceAllRemoteDownloadStatusesUseCase, resolving its
 * UsersDownloadRepository from the root scope.
 */
package com.obnomex.feature.offline.domain.mobile.status

import repository.UsersDownloadRepository
import toothpick.Factory
import toothpick.Scope

class ReplaceAllRemoteDownloadStatusesUseCase__Factory : Factory<ReplaceAllRemoteDownloadStatusesUseCase> {
    override fun hasScopeAnnotation(): Boolean = true
    override fun hasSingletonAnnotation(): Boolean = true
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): ReplaceAllRemoteDownloadStatusesUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(UsersDownloadRepository::class.java)
        return ReplaceAllRemoteDownloadStatusesUseCase(param1)
    }

    /**
     * Because this returns the root scope, child scopes share that single instance.
     */
    override fun getTargetScope(scope: Scope): Scope = scope.rootScope
}
