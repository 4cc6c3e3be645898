/*
 * Toothpick factory that builds a new MobileLogoutUserUseCase on each createInstance call,
 * resolving its six constructor dependencies from the scope it is given. Every annotation flag
 * returns false, so the factory declares no scope, singleton or releasable behaviour of its own.
 */
package com.obnomex.shared.mobile.feature.logout.domain.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class MobileLogoutUserUseCase__Factory : Factory<MobileLogoutUserUseCase> {
  public override fun createInstance(scope: Scope): MobileLogoutUserUseCase {
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor order, and UsersDownloadStatusStore is the real type behind
    // the UsersDownloadStatusUpdater alias.
    return MobileLogoutUserUseCase(targetScope.getInstance(android.content.Context::class.java), targetScope.getInstance(com.obnomex.shared.common.feature.logout.domain.LogoutUserRepository::class.java), targetScope.getInstance(com.obnomex.shared.mobile.feature.offline.download.DeleteLocalVideosUseCase::class.java), targetScope.getInstance(offline.status.UsersDownloadStatusStore::class.java), targetScope.getInstance(com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository::class.java), targetScope.getInstance(com.obnomex.utils.coroutines.DispatcherProvider::class.java))
  }

  /**
   * Returning the scope unchanged resolves dependencies from the caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
}
