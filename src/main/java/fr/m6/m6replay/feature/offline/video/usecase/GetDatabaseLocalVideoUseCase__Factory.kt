/*
 * Toothpick factory that builds a GetDatabaseLocalVideoUseCase, resolving the StorageDao it reads
 * from the scope passed in.
 */
package fr.m6.m6replay.feature.offline.video.usecase

import app.storage.StorageDao
import toothpick.Factory
import toothpick.Scope

class GetDatabaseLocalVideoUseCase__Factory : Factory<GetDatabaseLocalVideoUseCase> {

  public override fun createInstance(scope: Scope): GetDatabaseLocalVideoUseCase {
    val targetScope = getTargetScope(scope)
    return GetDatabaseLocalVideoUseCase(
      downloadApi = targetScope.getInstance(StorageDao::class.java)
    )
  }

  /**
   * Lookups go to the caller's scope directly.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Each annotation flag returns false, so the class declares no scope, singleton or releasable
   * binding.
   */
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
