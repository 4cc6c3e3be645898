/*
 * Toothpick factory that builds the status updater by resolving each of its constructor arguments
 * from the scope it is given.
 */
package com.obnomex.shared.mobile.feature.offline.status

import com.obnomex.feature.offline.domain.mobile.status.ReplaceAllRemoteDownloadStatusesUseCase
import com.obnomex.feature.offline.domain.mobile.status.UpdateRemoteDownloadStatusUseCase
import com.obnomex.shared.common.user.IsUserConnectedUseCase
import com.obnomex.shared.common.user.UserConnectionChangeUseCase
import com.obnomex.shared.mobile.feature.offline.download.IsDownloadToGoEnabledObservableUseCase

import toothpick.Factory
import toothpick.Scope

import app.action.CallbackRegistry as MainThreadExecutor

import network.ConnectivityChecker

class DefaultUsersDownloadStatusUpdater__Factory : Factory<DefaultUsersDownloadStatusUpdater> {

    /**
     * Looks up each dependency by class in the target scope. MainThreadExecutor is an import
     * alias, so the lookup key is the class that the alias names.
     */
    override fun createInstance(scope: Scope): DefaultUsersDownloadStatusUpdater {
        val targetScope = getTargetScope(scope)
        return DefaultUsersDownloadStatusUpdater(
            userConnectionChangeUseCase = targetScope.getInstance(UserConnectionChangeUseCase::class.java),
            isDownloadToGoEnabledObservableUseCase = targetScope.getInstance(IsDownloadToGoEnabledObservableUseCase::class.java),
            mainThreadExecutor = targetScope.getInstance(MainThreadExecutor::class.java),
            updateGivenDownloadStatusesUseCase = targetScope.getInstance(UpdateRemoteDownloadStatusUseCase::class.java),
            replaceAllRemoteDownloadStatusesUseCase = targetScope.getInstance(ReplaceAllRemoteDownloadStatusesUseCase::class.java),
            isUserConnectedUseCase = targetScope.getInstance(IsUserConnectedUseCase::class.java),
            connectivityChecker = targetScope.getInstance(ConnectivityChecker::class.java),
        )
    }

    /**
     * The target scope is the requesting scope itself, so dependencies resolve from where the
     * instance was requested.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With every annotation flag false, Toothpick treats the class as unscoped and builds a fresh
     * updater on each request, so each instance registers its own listeners and subscriptions in
     * init.
     */
    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
