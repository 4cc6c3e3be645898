/*
 * Toothpick factory that builds TargetNavigationViewModel by resolving NavigationEventUseCase from
 * the given scope. It reports no scope, singleton or releasable annotation, and each
 * createInstance call constructs a new instance.
 */
package fr.m6.m6replay.feature.layout.presentation

import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import toothpick.Factory
import toothpick.Scope

class TargetNavigationViewModel__Factory : Factory<TargetNavigationViewModel> {

  /**
   * Returns the passed scope unchanged, so the dependency is resolved from whichever scope asks.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): TargetNavigationViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(NavigationEventUseCase::class.java) as NavigationEventUseCase
    return TargetNavigationViewModel(param1)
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
