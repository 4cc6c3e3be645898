/*
 * Toothpick factory that builds WorkManagerImageDownloader with the WorkManager taken from the
 * given scope.
 */
package fr.m6.m6replay.feature.offline

import toothpick.Factory
import toothpick.Scope

class WorkManagerImageDownloader__Factory : Factory<fr.m6.m6replay.feature.offline.WorkManagerImageDownloader> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.offline.WorkManagerImageDownloader {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(androidx.work.WorkManager::class.java) as androidx.work.WorkManager
    return fr.m6.m6replay.feature.offline.WorkManagerImageDownloader(param1)
  }
  /**
   * Resolves from the passed scope itself rather than an enclosing one.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * With every flag false the downloader is neither bound to a scope nor kept as a singleton.
   */
  override fun hasReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
}
