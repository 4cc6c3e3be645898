/*
 * Toothpick factory that creates DefaultPremiumOffersFragment with its no-argument constructor. It
 * then fills the fragment's injected properties through
 * DefaultPremiumOffersFragment__MemberInjector, resolving them against the requesting scope. The
 * factory creates one injector and reuses it for every fragment it builds. All annotation queries
 * return false.
 */
package com.obnomex.feature.premium.presentation.offer

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DefaultPremiumOffersFragment__Factory : Factory<DefaultPremiumOffersFragment> {
  private val memberInjector: MemberInjector<DefaultPremiumOffersFragment> =
      DefaultPremiumOffersFragment__MemberInjector()

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): DefaultPremiumOffersFragment {
    val targetScope = getTargetScope(scope)
    val defaultPremiumOffersFragment = DefaultPremiumOffersFragment()
    // Injection must come after construction. The fragment's injected properties stay unset until
    // this call returns.
    memberInjector.inject(defaultPremiumOffersFragment, targetScope)
    return defaultPremiumOffersFragment
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
