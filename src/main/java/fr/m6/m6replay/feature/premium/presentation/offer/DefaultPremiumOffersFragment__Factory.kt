/*
 * Builds the offers fragment for Toothpick. The fragment is created with its no-argument
 * constructor, and its injected fields are filled through the member injector in the scope it
 * receives unchanged. Every annotation flag returns false, so the factory declares no singleton,
 * releasable or scope binding for this type.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DefaultPremiumOffersFragment__Factory : Factory<DefaultPremiumOffersFragment> {

  /**
   * Created once for each factory and reused for every instance that the factory builds.
   */
  private val memberInjector: MemberInjector<DefaultPremiumOffersFragment> =
      DefaultPremiumOffersFragment__MemberInjector()

  override fun createInstance(scope: Scope): DefaultPremiumOffersFragment {
    val targetScope = getTargetScope(scope)
    val defaultPremiumOffersFragment = DefaultPremiumOffersFragment()
    memberInjector.inject(defaultPremiumOffersFragment, targetScope)
    return defaultPremiumOffersFragment
  }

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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
