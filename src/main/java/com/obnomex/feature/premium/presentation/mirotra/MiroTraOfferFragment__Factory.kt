/*
 * Toothpick factory for MiroTraOfferFragment: it calls the no-argument constructor, then has the
 * member injector fill the fragment's injected fields from the same scope before returning it.
 * getTargetScope returns the given scope and every flag is false, so each call yields a fresh
 * fragment.
 */
package com.obnomex.feature.premium.presentation.mirotra

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class MiroTraOfferFragment__Factory : Factory<fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraOfferFragment> {
  /**
   * One injector instance is created with the factory and serves every fragment this factory
   * builds.
   */
  private val memberInjector: MemberInjector<fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraOfferFragment> = com.obnomex.feature.premium.presentation.mirotra.MiroTraOfferFragment__MemberInjector()

  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraOfferFragment {
    val targetScope = getTargetScope(scope)
    val fragment = fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraOfferFragment()
    memberInjector.inject(fragment, targetScope)
    return fragment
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
