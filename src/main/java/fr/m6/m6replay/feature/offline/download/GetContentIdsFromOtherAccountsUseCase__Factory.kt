/*
 * Toothpick factory for GetContentIdsFromOtherAccountsUseCase. createInstance resolves the target
 * scope, which getTargetScope leaves as the given scope, and fetches the DAO from it. All
 * annotation checks return false, so each request yields a new, unscoped instance.
 */
package fr.m6.m6replay.feature.offline.download

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class GetContentIdsFromOtherAccountsUseCase__Factory : Factory<GetContentIdsFromOtherAccountsUseCase> {
  override fun createInstance(scope: Scope): GetContentIdsFromOtherAccountsUseCase {
    val targetScope = getTargetScope(scope)
    // The lookup uses the DownloadApi alias, so it resolves the StorageDao class binding.
    return (GetContentIdsFromOtherAccountsUseCase(targetScope.getInstance(DownloadApi::class.java)))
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
