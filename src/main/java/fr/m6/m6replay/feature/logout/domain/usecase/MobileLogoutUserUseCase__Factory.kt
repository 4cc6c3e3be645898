/*
 * Toothpick factory that builds MobileLogoutUserUseCase by fetching its four dependencies from the
 * given scope and passing them to the constructor. Every annotation flag returns false, so
 * Toothpick treats the class as unscoped and not releasable rather than keeping one shared
 * instance.
 */
package fr.m6.m6replay.feature.logout.domain.usecase

import toothpick.Factory
import toothpick.Scope

/** Factory for [fr.m6.m6replay.feature.logout.domain.usecase.MobileLogoutUserUseCase].  */
class MobileLogoutUserUseCase__Factory : Factory<fr.m6.m6replay.feature.logout.domain.usecase.MobileLogoutUserUseCase> {

  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.logout.domain.usecase.MobileLogoutUserUseCase {
    // The target scope is the caller's scope itself, so each dependency is looked up there and in
    // its parent scopes.
    val targetScope = getTargetScope(scope)
    val logoutUserRepository = targetScope.getInstance(fr.m6.m6replay.feature.logout.domain.LogoutUserRepository::class.java) as fr.m6.m6replay.feature.logout.domain.LogoutUserRepository
    val deleteLocalVideosUseCase = targetScope.getInstance(fr.m6.m6replay.feature.offline.download.DeleteLocalVideosUseCase::class.java) as fr.m6.m6replay.feature.offline.download.DeleteLocalVideosUseCase
    val usersDownloadStatusUpdater = targetScope.getInstance(offline.status.UsersDownloadStatusStore::class.java) as offline.status.UsersDownloadStatusStore
    val devicesRepository = targetScope.getInstance(com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository::class.java) as com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository
    // The arguments must follow the constructor's parameter order, which differs from the order in
    // which they were fetched above.
    return fr.m6.m6replay.feature.logout.domain.usecase.MobileLogoutUserUseCase(logoutUserRepository, deleteLocalVideosUseCase, usersDownloadStatusUpdater, devicesRepository)
  }

  /**
   * No scope annotation, so there is no other scope to move creation into.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These flags tell Toothpick there is no release, singleton or scope behaviour to apply to this
   * binding.
   */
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
