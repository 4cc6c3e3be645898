package fr.m6.m6replay.feature.premium.presentation

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class MobileOnBoardingNavigator__Factory : Factory<fr.m6.m6replay.feature.premium.presentation.MobileOnBoardingNavigator> {
  /**
   * Builds a new navigator on every request. The Context is resolved from the given scope, since
   * getTargetScope returns it unchanged.
   */
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.presentation.MobileOnBoardingNavigator {
    val param1 = getTargetScope(scope).getInstance(android.content.Context::class.java)
    return fr.m6.m6replay.feature.premium.presentation.MobileOnBoardingNavigator(param1)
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

  /**
   * None of the annotation checks is true, so instances are neither cached as singletons nor tied
   * to a scope.
   */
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
