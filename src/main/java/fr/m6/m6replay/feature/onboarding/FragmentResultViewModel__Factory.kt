/*
 * Toothpick factory for FragmentResultViewModel. The view model has no dependencies, so
 * createInstance ignores the scope and calls the constructor directly, and every annotation flag
 * reports false.
 */
package fr.m6.m6replay.feature.onboarding

import toothpick.Factory
import toothpick.Scope

class FragmentResultViewModel__Factory : Factory<FragmentResultViewModel> {

  override fun createInstance(scope: Scope): FragmentResultViewModel {
    return FragmentResultViewModel()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
