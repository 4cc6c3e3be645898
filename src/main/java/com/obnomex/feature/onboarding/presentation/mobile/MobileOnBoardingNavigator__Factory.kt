/*
 * Toothpick builds MobileOnBoardingNavigator by calling its no-argument constructor in the scope
 * it is asked from. Every flag method returns false, telling Toothpick the class has no singleton,
 * scope or releasable annotation.
 */
package com.obnomex.feature.onboarding.presentation.mobile

import toothpick.Factory
import toothpick.Scope

class MobileOnBoardingNavigator__Factory : Factory<com.obnomex.feature.onboarding.presentation.mobile.MobileOnBoardingNavigator> {
  override fun createInstance(scope: Scope): com.obnomex.feature.onboarding.presentation.mobile.MobileOnBoardingNavigator {
    return com.obnomex.feature.onboarding.presentation.mobile.MobileOnBoardingNavigator()
  }

  override fun getTargetScope(scope: Scope): Scope {
    // There is no scope annotation, so the instance belongs to whichever scope requested it rather
    // than the root.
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
