/*
 * Toothpick factory for SplashFragment: each call makes a new fragment with its no-argument
 * constructor, then fills its @Inject fields from the given scope through
 * SplashFragment__MemberInjector; all flags report no scope or singleton annotation.
 */
package com.obnomex.shared.mobile.feature.splash.presentation

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SplashFragment__Factory : Factory<SplashFragment> {
  private val memberInjector: MemberInjector<SplashFragment> = SplashFragment__MemberInjector()

  override fun createInstance(scope: Scope): SplashFragment {
    val targetScope = getTargetScope(scope)
    val splashFragment = SplashFragment()
    // Injection runs after construction, so the lateinit fields are still unset inside the
    // constructor.
    memberInjector.inject(splashFragment, targetScope)
    return splashFragment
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
