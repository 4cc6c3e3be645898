/*
 * Toothpick factory that builds IsDownloadToGoEnabledUseCase by pulling its two constructor
 * dependencies from the given scope.
 */
package fr.m6.m6replay.feature.offline

import toothpick.Factory
import toothpick.Scope

class IsDownloadToGoEnabledUseCase__Factory : Factory<fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase {
    // The target scope is the passed scope itself, so dependencies resolve from wherever the
    // request was made.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(app.lambda.NavigationInfoSource::class.java) as app.lambda.NavigationInfoSource
    val param2 = targetScope.getInstance(fr.m6.m6replay.feature.layout.domain.FindNavigationEntryUseCase::class.java) as fr.m6.m6replay.feature.layout.domain.FindNavigationEntryUseCase
    return fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase(param1, param2)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * Every flag is false, so the use case is neither bound to a scope nor kept as a singleton.
   */
  override fun hasReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
}
