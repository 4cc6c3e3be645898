/*
 * Builds the purpose-id details use case for Toothpick. It resolves a Config from the scope given
 * to createInstance, and the false flags make every request build a fresh instance.
 */
package com.obnomex.plugin.consent.tcf.utils.domain.usecase

import config.Config
import toothpick.Factory
import toothpick.Scope

class GetConsentDetailsFromPurposeIdsUseCase__Factory : Factory<GetConsentDetailsFromPurposeIdsUseCase> {

  override fun createInstance(scope: Scope): GetConsentDetailsFromPurposeIdsUseCase {
    val target = getTargetScope(scope)
    // getTargetScope returns its argument, so Config is looked up in the requesting scope. Each
    // new instance also builds its own Moshi adapter in init.
    val param1 = target.getInstance(Config::class.java) as Config
    return GetConsentDetailsFromPurposeIdsUseCase(param1)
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
