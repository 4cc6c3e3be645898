/*
 * Toothpick factory that builds a new IsDownloadToGoEnabledObservableUseCase on each
 * createInstance call, resolving both of its use-case dependencies from the caller's scope. Every
 * flag returns false, so no scope or singleton behaviour is declared.
 */
package com.obnomex.shared.mobile.feature.offline.download

import toothpick.Factory
import toothpick.Scope

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class IsDownloadToGoEnabledObservableUseCase__Factory : Factory<IsDownloadToGoEnabledObservableUseCase> {
  public override fun createInstance(scope: Scope): IsDownloadToGoEnabledObservableUseCase {
    val targetScope = getTargetScope(scope)
    // NavigationChangeUseCase needs no package prefix because it shares this package, and it is
    // resolved first, in constructor order.
    return IsDownloadToGoEnabledObservableUseCase(targetScope.getInstance(NavigationChangeUseCase::class.java), targetScope.getInstance(com.obnomex.component.layout.domain.usecase.FindNavigationEntryUseCase::class.java))
  }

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
