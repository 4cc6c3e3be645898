/*
 * A Toothpick factory that builds a new MobileOnBoardingNavigator through its no-argument
 * constructor on every request.
 */
package fr.m6.m6replay.feature.premium.presentation

import toothpick.Factory
import toothpick.Scope

class MobileOnBoardingNavigator__Factory : Factory<MobileOnBoardingNavigator> {
  override fun createInstance(scope: Scope): MobileOnBoardingNavigator {
    return MobileOnBoardingNavigator()
  }

  /**
   * Every annotation query below answers false, so Toothpick treats instances as unscoped,
   * non-singleton and non-releasable.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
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
