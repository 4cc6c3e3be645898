/*
 * Toothpick factory that builds a SingleAccountDownloadsEnforcer from the user store supplier, the
 * use case for content ids from other accounts and the download manager, all taken from the target
 * scope.
 */
package fr.m6.m6replay.feature.offline.download

import scopes.ScopeHelper
import toothpick.Factory
import toothpick.Scope
import app.connection.UserStoreSupplier

class SingleAccountDownloadsEnforcer__Factory : Factory<SingleAccountDownloadsEnforcer> {
  override fun createInstance(scope: Scope): SingleAccountDownloadsEnforcer {
    val targetScope = getTargetScope(scope)
    return SingleAccountDownloadsEnforcer(
          targetScope.getInstance(UserStoreSupplier::class.java),
          targetScope.getInstance(GetContentIdsFromOtherAccountsUseCase::class.java),
          targetScope.getInstance(DownloadManager::class.java)
        )
  }

  /**
   * Dependencies are resolved in the scope that ScopeHelper.rootScopeOf returns, not in the scope
   * passed in. The scope and singleton flags are true, so Toothpick keeps one instance there.
   */
  override fun getTargetScope(scope: Scope): Scope = ScopeHelper.rootScopeOf(scope, "scope", "scope.rootScope")

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasSingletonAnnotation(): Boolean = true
}
